/*
 * Screen model for the login selection screen, tied to ScreenId.LOGIN_SELECTION_FRAGMENT. It
 * carries a single AuthAction login type, and both equality and hashing depend only on that type.
 */
package app.menu.model.screen;

import d.a.a.navigation.AuthAction;
import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

/**
 * Model for the login selection screen
 */
public final class LoginSelectionFragmentModel extends FragmentModel {

    @Override
    public ScreenId getScreen() {
        return ScreenId.LOGIN_SELECTION_FRAGMENT;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof LoginSelectionFragmentModel) {
                LoginSelectionFragmentModel other = (LoginSelectionFragmentModel)obj;
                // Equality follows AuthAction's own equals on the loginType field.
                if(Intrinsics.areEqual(this.loginType, other.loginType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        AuthAction type = this.loginType;
        // The hash is exactly the login type's hash; the null branch gives 0 but is unreachable
        // after the constructor check.
        return type != null?type.hashCode():0;
    }

    @Override
    public String toString() {
        return "LoginSelectionFragmentModel(loginType=" + this.loginType + ")";
    }

    /**
     * Fragment Modal that passes data required for the login selection screen
     * @param loginType Login Type Enum
     */
    public LoginSelectionFragmentModel(AuthAction loginType) {
        super();
        // A null loginType throws before the field is set, so every constructed model has a type.
        if (loginType == null) {
            Intrinsics.checkNotNullParameter(loginType, "loginType");
            throw null;
        }

        this.loginType = loginType;
    }

    public final AuthAction loginType;
}
