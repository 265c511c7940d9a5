/*
 * Field-less model whose only job is to name ACTIVATION_MANUAL_USERID as its screen through
 * getScreen.
 */
package app.ui.model.activation;

import app.menu.model.screen.FragmentModel;
import d.a.a.navigation.ScreenId;

public final class ActivationManualUserIdModel extends FragmentModel {
    @Override // app.menu.model.screen.FragmentModel
    public ScreenId getScreen() {
        return ScreenId.ACTIVATION_MANUAL_USERID;
    }
}
