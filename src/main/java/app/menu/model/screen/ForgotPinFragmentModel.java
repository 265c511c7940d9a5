/*
 * Screen model for the forgot PIN screen, tied to ScreenId.FORGOT_PIN_SCREEN. It carries the
 * LoginSource that selects the kind of forgot PIN flow, and equality and hashing use only that
 * value.
 */
package app.menu.model.screen;

import d.a.a.navigation.LoginSource;
import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPinFragmentModel extends FragmentModel {
    @Override
    public ScreenId getScreen() {
        return ScreenId.FORGOT_PIN_SCREEN;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof ForgotPinFragmentModel) {
                ForgotPinFragmentModel other = (ForgotPinFragmentModel)obj;
                if(Intrinsics.areEqual(this.forgotPinType, other.forgotPinType)) {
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
        LoginSource type = this.forgotPinType;
        // Returns the LoginSource hash, or 0 if the field has since been set to null.
        return type != null?type.hashCode():0;
    }

    @Override
    public String toString() {
        return "ForgotPinFragmentModel(forgotPinType=" + this.forgotPinType + ")";
    }


    /**
     * Fragment Modal that passes data required for forgot pin flow
     * @param forgotPinType the type of the forgot pin flow
     */
    public ForgotPinFragmentModel(LoginSource forgotPinType) {
        super();
        // A null type throws here, so the field is non-null right after construction.
        if (forgotPinType == null) {
            Intrinsics.checkNotNullParameter(forgotPinType, "forgotPinType");
            throw null;
        }
        this.forgotPinType = forgotPinType;
    }

    /**
     * Not final, so it can be reassigned after construction, even to null. Doing so changes equals
     * and hashCode.
     */
    public LoginSource forgotPinType;
}
