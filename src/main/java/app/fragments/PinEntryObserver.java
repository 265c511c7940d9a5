/*
 * Handles clicks on the use-existing-PIN activation screen. Back and close call setCounter() on
 * the listener, and forgot PIN opens the contact screen. Continue checks connectivity first. If
 * connected, it starts fingerprint setup on a coroutine; if not, it shows an error popup built
 * from three string resources.
 */
package app.fragments;

import android.content.Context;

import com.selrira.consors.utils.InfoUtil;
import com.mcbbank.mcb2faapps.R;

import app.ui.state.DialogRequest;
import app.ui.state.NetworkMonitor;
import app.ui.state.StatusType;
import app.menu.model.screen.MenuContactFragmentModel;
import app.util.SingleEvent;
import app.ui.helpers.ViewUtils;

public final class PinEntryObserver<T> implements androidx.lifecycle.Observer {
    public final ActivationUseExistingPinFragment fragment;

    public PinEntryObserver(ActivationUseExistingPinFragment activationUseExistingPinFragment) {
        this.fragment = activationUseExistingPinFragment;
    }

    @Override
    public void onChanged(Object o) {
        Integer numConsume = (Integer) ((SingleEvent) o).consume();
        if (numConsume != null) {
            // Ids not listed here fall to default and are ignored.
            switch (numConsume.intValue()) {
                case R.id.back_btn:
                case R.id.close_btn:
                    ActivationUseExistingPinFragment.getListener(this.fragment).setCounter();
                    break;
                case R.id.continue_btn:
                    // Connectivity is checked once, at click time, using requireContext(), which
                    // throws if the fragment is detached.
                    if (NetworkMonitor.Companion.getInstance().checkNetworkStatus(this.fragment.requireContext()).isConnected()) {
                        // The setup is launched in GlobalScope, so the fragment's lifecycle does
                        // not cancel it. With an empty context it runs on the default dispatcher,
                        // not the main thread.
                        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> { this.fragment.startFingerprintSetup(); return kotlin.Unit.INSTANCE; });
                    } else {
                        // On the offline path no setup starts; the user only gets the popup.
                        InfoUtil infoUtil = InfoUtil.INSTANCE;
                        Context contextK = this.fragment.requireContext();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) contextK, "requireContext()");
                        // Title, message and button label each call getContext() and throw if it
                        // is null. The popup is therefore never built with a missing string.
                        Context titleContext = this.fragment.getContext();
                        if (titleContext == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        String title = ViewUtils.getResourceString(titleContext, "context!!", R.string.pop_up_common_error_title,
                                "context!!.resources.getS\u2026op_up_common_error_title)");
                        Context messageContext = this.fragment.getContext();
                        if (messageContext == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        String message = ViewUtils.getResourceString(messageContext, "context!!", R.string.pop_up_error_message_no_network,
                                "context!!.resources.getS\u2026error_message_no_network)");
                        StatusType statusType = StatusType.ERROR;
                        Context buttonContext = this.fragment.getContext();
                        if (buttonContext == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        String positiveButton = ViewUtils.getResourceString(buttonContext, "context!!", R.string.pop_up_error_positive_button,
                                "context!!.resources.getS\u2026up_error_positive_button)");
                        DismissDialogHandler dismissHandler = DismissDialogHandler.INSTANCE;
                        // The popup uses the requireContext() context, not the getContext()
                        // values checked above.
                        infoUtil.showPopUp(contextK, new DialogRequest.ShowPopup(title, message, statusType, positiveButton, dismissHandler));
                    }
                    break;
                case R.id.forgot_pin_tv:
                    // Forgot PIN leads to the contact menu screen, not to a reset flow.
                    ActivationUseExistingPinFragment.getListener(this.fragment).showScreen(new MenuContactFragmentModel());
                    break;
                default:
                    break;
            }
        }
    }
}
