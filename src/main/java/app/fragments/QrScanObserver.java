/*
 * Acts on activation results from scanned QR codes, which arrive as one-shot events. On success it
 * pauses the scanner view and opens PIN selection with the result's fields. On the idle result it
 * pauses the scanner and shows an error pop-up whose title, message and button text come from
 * string resources. The pop-up's callback, RestartScannerDialogHandler, dismisses it and resumes
 * scanning, so the scanner stays paused while the next screen or the pop-up is up.
 */
package app.fragments;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.selrira.consors.utils.InfoUtil;
import com.mcbbank.mcb2faapps.R;

import app.ui.ViewIds;
import app.ui.model.activation.PinSelectionModel;
import app.ui.helpers.ViewUtils;
import app.ui.state.DialogRequest;
import app.ui.state.StatusType;
import app.util.SingleEvent;
import app.viewmodel.ActivationState;

public final class QrScanObserver<T> implements Observer {
    /**
     * Read by RestartScannerDialogHandler to reach the scanner view.
     */
    public final ActivationQrFragment fragment;

    public QrScanObserver(ActivationQrFragment x0) {
        fragment = x0;
    }

    @Override
    public void onChanged(Object o) {
        // consume() unwraps the payload; null means there is nothing to do.
        ActivationState consume = (ActivationState) ((SingleEvent) o).consume();
        if (consume != null) {
            // Success and idle both pause() the scanner view first. Any other ActivationState
            // is ignored.
            if (consume instanceof ActivationState.ActivationSuccess) {
                ((DecoratedBarcodeView) this.fragment.findCachedView(ViewIds.qr_scanner)).pause();
                // Navigation follows pause(), so the camera preview is stopped before the PIN
                // screen replaces this one.
                ActivationQrFragment.getListener(this.fragment).showScreen(new PinSelectionModel(((ActivationState.ActivationSuccess) consume).getUserId(), ((ActivationState.ActivationSuccess) consume).getUserId(), ((ActivationState.ActivationSuccess) consume).getActivationCode()));
            } else if (consume instanceof ActivationState.ActivationIdle) {
                ((DecoratedBarcodeView) this.fragment.findCachedView(ViewIds.qr_scanner)).pause();
                // InfoUtil's shared instance shows the pop-up in the fragment's required context.
                InfoUtil instance = InfoUtil.instance;
                Context K = this.fragment.requireContext();
                Context m = this.fragment.getContext();
                String resourceStringChecked = ViewUtils.getResourceStringChecked(m, "context!!", R.string.pop_up_common_error_title, "context!!.resources.getS…op_up_common_error_title)");
                Context m2 = this.fragment.getContext();
                String resourceStringChecked2 = ViewUtils.getResourceStringChecked(m2, "context!!", R.string.pop_up_error_message_invalid_qr_scanned, "context!!.resources.getS…ssage_invalid_qr_scanned)");
                StatusType statusType = StatusType.ERROR;
                Context m3 = this.fragment.getContext();
                // Error pop-up whose button restarts the scanner
                instance.showPopUp(K, new DialogRequest.ShowPopup(resourceStringChecked, resourceStringChecked2, statusType, ViewUtils.getResourceStringChecked(m3, "context!!", R.string.pop_up_error_positive_button, "context!!.resources.getS…up_error_positive_button)"), new RestartScannerDialogHandler(this)));
            }
        }
    }
}
