package app.auth.callback;

import d.a.a.navigation.MenuItem;
import d.a.a.navigation.UserAction;

/**
 * The menu screen's item callbacks, which its adapters hand on: an action item, a switch item,
 * and a new build of the menu.
 */
public interface AuthTagB {
    void handleMenuAction(UserAction itemName, int position);

    void onToggleCheckChanged(MenuItem itemName, int position, boolean checked);

    void refreshMenu();
}
