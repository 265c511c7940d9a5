package app.interfaces;

import androidx.fragment.app.Fragment;

import app.auth.callback.AuthCallback;
import app.menu.model.screen.FragmentModel;
import app.sdk.model.SdkRequest;

/**
 * The host activity as the screens reach it ({@code activity as RouterInterface}): it shows screens,
 * hands SDK requests to the view model and pops the back stack. AuthCallback, its older part,
 * holds showScreen, showDialog, setCounter and isLoggedIn, so a value typed either way is the same
 * router. The screens call one request under several names and one screen change under two: these
 * hand on to sendRequest and showScreen.
 */
public interface RouterInterface extends AuthCallback {

    void sendRequest(SdkRequest sdkRequest);

    boolean isTablet();

    void showMenu();

    void goBack();

    void postCallback();

    void resetCallback();

    void logoutClicked();

    void onTransactionShown();

    void authOnHistoryRejected();

    void authOnHistoryConfirmed();

    void authOnLogout();

    void startTransactionProgress(Fragment fragment);

    void onAuthResult(String message);

    @Override
    default void showDialog(SdkRequest sdkRequest) {
        sendRequest(sdkRequest);
    }

    default void showRequest(SdkRequest sdkRequest) {
        sendRequest(sdkRequest);
    }

    default void submitRequest(SdkRequest sdkRequest) {
        sendRequest(sdkRequest);
    }

    default void startRequest(SdkRequest sdkRequest) {
        sendRequest(sdkRequest);
    }

    default void navigateTo(SdkRequest sdkRequest) {
        sendRequest(sdkRequest);
    }

    default void navigateTo(FragmentModel fragmentModel) {
        showScreen(fragmentModel);
    }

    default void openScreen(FragmentModel fragmentModel) {
        showScreen(fragmentModel);
    }

    /** The callers' default count: one screen back. */
    default void setCounter() {
        setCounter(1);
    }
}
