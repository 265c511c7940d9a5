/*
 * Screen model for the menu screen, tied to ScreenId.MENU_SCREEN. It carries a LoginState that
 * picks which menu variant to show. The value is required, final, and the only input to equality
 * and hashing.
 */
package app.menu.model.screen;

import d.a.a.navigation.LoginState;
import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class MenuFragmentModel extends FragmentModel {
    @Override
    public ScreenId getScreen() {
        return ScreenId.MENU_SCREEN;
    }

    /**
     * Returns the same value as the public menuType field.
     */
    public final LoginState getMenuType() {
        return this.menuType;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof MenuFragmentModel) {
                MenuFragmentModel other = (MenuFragmentModel)obj;
                // Two models are equal exactly when their LoginState values are equal.
                if(Intrinsics.areEqual(this.menuType, other.menuType)) {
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
        LoginState type = this.menuType;
        return type != null?type.hashCode():0;
    }

    @Override
    public String toString() {
        return "MenuFragmentModel(menuType=" + this.menuType + ")";
    }

    /**
     * Fragment Modal that passes data required for the menu screen
     * @param menuType Menu Type Enum
     */
    public MenuFragmentModel(LoginState menuType) {
        super();
        // A null menuType throws before assignment, so getMenuType never returns null on a
        // constructed model.
        if (menuType == null) {
            Intrinsics.checkNotNullParameter(menuType, "menuType");
            throw null;
        }

        this.menuType = menuType;
    }

    public final LoginState menuType;
}
