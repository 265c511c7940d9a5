/*
 * Screen model for the change user name screen, tied to ScreenId.MENU_CHANGE_USER_NAME_SCREEN. It
 * carries a user name, an alias, an activation code and the ActivationSource of the calling page.
 * All four are required non-null at construction, final afterwards, and compared in equality and
 * hashing.
 */
package app.menu.model.screen;

import d.a.a.navigation.ActivationSource;
import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeNameFragmentModel extends FragmentModel {

    @Override
    public ScreenId getScreen() {
        return ScreenId.MENU_CHANGE_USER_NAME_SCREEN;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof ChangeNameFragmentModel) {
                ChangeNameFragmentModel other = (ChangeNameFragmentModel)obj;
                // Two models are equal only if all four fields match; the three strings are
                // compared by content and callerPage through its own equals.
                if(Intrinsics.areEqual((Object) this.userName, (Object) other.userName) && Intrinsics.areEqual((Object) this.userAlias, (Object) other.userAlias) && Intrinsics.areEqual((Object) this.activationCode, (Object) other.activationCode) && Intrinsics.areEqual(this.callerPage, other.callerPage)) {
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
        // Fields are folded in declaration order, each step multiplying by 31. With hashes 1, 2, 3
        // and 4 the steps give 31, then (31+2)*31 = 1023, then (1023+3)*31 = 31806, and finally
        // 31806+4 = 31810.
        String value = this.userName;
        int hash = (value != null?value.hashCode():0) * 31;
        value = this.userAlias;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        value = this.activationCode;
        hash = (hash + (value != null?value.hashCode():0)) * 31;
        ActivationSource source = this.callerPage;
        hash += source != null?source.hashCode():0;
        return hash;
    }

    @Override
    public String toString() {
        return "ChangeNameFragmentModel(userName=" + this.userName + ", userAlias=" + this.userAlias + ", activationCode=" + this.activationCode + ", callerPage=" + this.callerPage + ")";
    }

     /**
     * Fragment Modal that passes data for the change user name screen
     * @param userName Username
     * @param userAlias Alias of the user
     * @param activationCode the activation code
     * @param callerPage The page that called ChangeNameFragment
     */
    public ChangeNameFragmentModel(String userName, String userAlias, String activationCode, ActivationSource callerPage) {
        super();
        // Parameters are checked in declaration order, so a null userName is reported before a
        // null callerPage. Any null throws before a field is assigned.
        if (userName == null) {
            Intrinsics.checkNotNullParameter(userName, "userName");
            throw null;
        }
        if (userAlias == null) {
            Intrinsics.checkNotNullParameter(userAlias, "userAlias");
            throw null;
        }
        if (activationCode == null) {
            Intrinsics.checkNotNullParameter(activationCode, "activationCode");
            throw null;
        }
        if (callerPage == null) {
            Intrinsics.checkNotNullParameter(callerPage, "callerPage");
            throw null;
        }

        this.userName = userName;
        this.userAlias = userAlias;
        this.activationCode = activationCode;
        this.callerPage = callerPage;
    }

    public final String userName;
    public final String userAlias;
    public final String activationCode;
    /**
     * Carries the page the screen was opened from as an ActivationSource value.
     */
    public final ActivationSource callerPage;
}
