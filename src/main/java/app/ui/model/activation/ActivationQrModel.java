/*
 * Field-less model that only names ACTIVATION_QR as its screen through getScreen.
 */
package app.ui.model.activation;

import app.menu.model.screen.FragmentModel;
import d.a.a.navigation.ScreenId;

public final class ActivationQrModel extends FragmentModel {
    @Override // app.menu.model.screen.FragmentModel
    public ScreenId getScreen() {
        return ScreenId.ACTIVATION_QR;
    }
}
