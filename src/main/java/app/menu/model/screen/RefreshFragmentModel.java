/*
 * Names the refresh screen; carries no data and keeps identity equality.
 */
package app.menu.model.screen;

import d.a.a.navigation.ScreenId;

public final class RefreshFragmentModel extends FragmentModel {
    @Override
    public ScreenId getScreen() {
        return ScreenId.REFRESH_SCREEN;
    }
}
