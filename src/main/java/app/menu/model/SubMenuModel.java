/*
 * Immutable pairing of a UserAction with the text shown for that sub menu entry; both fields are
 * required and both take part in equality and hashing.
 */
package app.menu.model;

import d.a.a.navigation.UserAction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data model for a sub menu item and its text
 */
public final class SubMenuModel {

    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof SubMenuModel) {
                SubMenuModel other = (SubMenuModel)obj;
                // Intrinsics.areEqual compares with equals but treats two nulls as equal, so no
                // null check is needed here.
                if(Intrinsics.areEqual(this.subMenuItem, other.subMenuItem) && Intrinsics.areEqual((Object) this.menuText, (Object) other.menuText)) {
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
        UserAction item = this.subMenuItem;
        // Result is action hash times 31 plus text hash; for an action hash of 2 and text "ab"
        // (hash 3105) this gives 62 + 3105 = 3167.
        int hash = (item != null ? item.hashCode() : 0) * 31;
        String text = this.menuText;
        hash += text != null ? text.hashCode() : 0;
        return hash;
    }

    @Override
    public String toString() {
        return "SubMenuModel(subMenuItem=" + this.subMenuItem + ", menuText=" + this.menuText + ")";
    }

    /**
     * Initialiser for SubMenuModel
     *
     * @param subMenuItem the action associated with the sub menu item
     * @param menuText the text of the sub menu item
     */
    public SubMenuModel(UserAction subMenuItem, String menuText) {
        // A null argument throws here before any field is set; the throw null ends the branch even
        // if the check were to return.
        if (subMenuItem == null) {
            Intrinsics.checkNotNullParameter(subMenuItem, "subMenuItem");
            throw null;
        }
        if (menuText == null) {
            Intrinsics.checkNotNullParameter(menuText, "menuText");
            throw null;
        }

        this.subMenuItem = subMenuItem;
        this.menuText = menuText;
    }

    public final UserAction subMenuItem;
    public final String menuText;
}
