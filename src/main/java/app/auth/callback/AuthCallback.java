/*
 * Contract for showing a screen model or an SDK request dialog, setting a counter and reporting
 * login state.
 */
package app.auth.callback;

import app.menu.model.screen.FragmentModel;
import app.sdk.model.SdkRequest;

public interface AuthCallback {
    public void showScreen(FragmentModel fragmentModel);
    public void showDialog(SdkRequest sdkRequest);
    public void setCounter(int counter);
    public boolean isLoggedIn();
}
