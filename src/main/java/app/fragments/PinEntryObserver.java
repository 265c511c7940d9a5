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

/**
 * Handles clicks on the existing-PIN screen. Back and close share one path, continue needs a
 * connection, and forgot-PIN opens the contact screen. Unknown ids reach the default case and do
 * nothing.
 */
public final class PinEntryObserver<T> implements l.o.s_2 {
    public final ActivationUseExistingPinFragment fragment;

    public PinEntryObserver(ActivationUseExistingPinFragment activationUseExistingPinFragment) {
        this.fragment = activationUseExistingPinFragment;
    }

    @Override
    public void a(Object o) {
        Integer numConsume = (Integer) ((SingleEvent) o).consume();
        if (numConsume != null) {
            switch (numConsume.intValue()) {
                case R.id.back_btn:
                case R.id.close_btn:
                    d.e.a.b.c.l.r_2.a(ActivationUseExistingPinFragment.getListener(this.fragment), 0, 1, null);
                    break;
                case R.id.continue_btn:
                    // The connection is checked again on every continue tap, and the coroutine is
                    // started only while connected.
                    if (NetworkMonitor.factory.getInstance().checkNetworkStatus(this.fragment.K()).isConnected()) {
                        d.e.a.b.c.l.r_2.a(i.a.v0.a, null, null, new FingerprintSetupCoroutine(null, this), 3, null);
                    } else {
                        // With no connection an error popup is shown instead, and nothing else is
                        // started.
                        InfoUtil infoUtil = InfoUtil.f;
                        Context contextK = this.fragment.K();
                        p.u.c.h.a((Object) contextK, "requireContext()");
                        // The title, message and button label each read m() again and throw if it
                        // is null. The popup is therefore never built with a missing string.
                        Context titleContext = this.fragment.m();
                        if (titleContext == null) {
                            p.u.c.h.a();
                            throw null;
                        }
                        String title = ViewUtils.getResourceString(titleContext, "context!!", R.string.pop_up_common_error_title,
                                "context!!.resources.getS\u2026op_up_common_error_title)");
                        Context messageContext = this.fragment.m();
                        if (messageContext == null) {
                            p.u.c.h.a();
                            throw null;
                        }
                        String message = ViewUtils.getResourceString(messageContext, "context!!", R.string.pop_up_error_message_no_network,
                                "context!!.resources.getS\u2026error_message_no_network)");
                        StatusType statusType = StatusType.ERROR;
                        Context buttonContext = this.fragment.m();
                        if (buttonContext == null) {
                            p.u.c.h.a();
                            throw null;
                        }
                        String positiveButton = ViewUtils.getResourceString(buttonContext, "context!!", R.string.pop_up_error_positive_button,
                                "context!!.resources.getS\u2026up_error_positive_button)");
                        DismissDialogHandler dismissHandler = DismissDialogHandler.INSTANCE;
                        // The popup is shown through the context from K(), not through the m()
                        // values checked above.
                        infoUtil.a(contextK, new DialogRequest.ShowPopup(title, message, statusType, positiveButton, dismissHandler, null, null, false, 224, null));
                    }
                    break;
                case R.id.forgot_pin_tv:
                    ActivationUseExistingPinFragment.getListener(this.fragment).showScreen(new MenuContactFragmentModel());
                    break;
                default:
                    break;
            }
        }
    }
}
