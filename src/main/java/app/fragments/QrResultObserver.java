/*
 * Reacts to one-shot ChallengeState results from QR scanning in SecOpticQrFragment. On
 * ChallengeError it sets the fragment's permissionPending flag and shows an error popup whose
 * button action is a ScannerDialogCallback built from this observer. On ChallengeSuccess it clears
 * the flag, pauses the barcode view, and sends the challenge's flicker map, extended with two more
 * fields, in a DoCustomSecopticSdkModel through the fragment's router listener. Any other state is
 * ignored.
 */
package app.fragments;

import android.content.Context;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.selrira.consors.utils.InfoUtil;
import com.mcbbank.mcb2faapps.R;

import app.auth.callback.AuthCallback;
import app.sdk.model.DoCustomSecopticSdkModel;
import app.interfaces.RouterInterface;
import app.ui.helpers.ViewUtils;
import app.ui.state.DialogRequest;
import app.ui.state.StatusType;
import app.util.SingleEvent;
import app.viewmodel.ChallengeState;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class QrResultObserver<T> implements androidx.lifecycle.Observer {
    /**
     * The scanning fragment whose flag, binding and listener are used; it is also reached by
     * ScannerDialogCallback through this observer.
     */
    public final SecOpticQrFragment fragment;

    public QrResultObserver(SecOpticQrFragment secOpticQrFragment) {
        this.fragment = secOpticQrFragment;
    }

    @Override
    public void onChanged(Object event) {
        // A null result from consume() means there is nothing to handle, and the observer returns
        // without doing anything.
        ChallengeState it = (ChallengeState) ((SingleEvent) event).consume();
        if (it != null) {
            if (it instanceof ChallengeState.ChallengeError) {
                // Set before the popup is built, so it stays true even if a missing context makes
                // the popup code throw.
                this.fragment.permissionPending = true;
                InfoUtil instance = InfoUtil.INSTANCE;
                Context requireContext = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // All three getContext() calls must succeed; a detached fragment makes this path
                // throw a NullPointerException instead of showing the popup.
                Context context = this.fragment.getContext();
                if (context != null) {
                    String resourceStringChecked = ViewUtils.getResourceStringChecked(context, "context!!", R.string.pop_up_common_error_title, "context!!.resources.getS\u2026op_up_common_error_title)");
                    Context context2 = this.fragment.getContext();
                    if (context2 != null) {
                        String resourceStringChecked2 = ViewUtils.getResourceStringChecked(context2, "context!!", R.string.pop_up_error_message_invalid_qr_scanned, "context!!.resources.getS\u2026ssage_invalid_qr_scanned)");
                        StatusType statusType = StatusType.ERROR;
                        Context context3 = this.fragment.getContext();
                        if (context3 != null) {
                            // The popup's button action is a ScannerDialogCallback, which is given
                            // this observer rather than the fragment.
                            instance.showPopUp(requireContext, new DialogRequest.ShowPopup(resourceStringChecked, resourceStringChecked2, statusType, ViewUtils.getResourceStringChecked(context3, "context!!", R.string.pop_up_error_positive_button, "context!!.resources.getS\u2026up_error_positive_button)"), new ScannerDialogCallback(this)));
                            return;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            } else if (it instanceof ChallengeState.ChallengeSuccess) {
                // The success path clears permissionPending and calls pause() on the scanner view
                // before forwarding the data.
                this.fragment.permissionPending = false;
                SecOpticQrFragment.bindingOf(this.fragment).barcodeView.pause();
                // The map returned by the success state gets two extra keys; put replaces any
                // value already stored under challengeData or formattedData.
                HashMap<String, String> flickerDataAsMap = ((ChallengeState.ChallengeSuccess) it).getFlickerDataAsMap();
                flickerDataAsMap.put("challengeData", ((ChallengeState.ChallengeSuccess) it).getChallengeData());
                flickerDataAsMap.put("formattedData", ((ChallengeState.ChallengeSuccess) it).getFormattedData());
                RouterInterface listenerOf = SecOpticQrFragment.listenerOf(this.fragment);
                // The request is built with an empty String and an empty char array alongside the
                // map.
                char[] charArray = "".toCharArray();
                Intrinsics.checkNotNullExpressionValue(charArray, "(this as java.lang.String).toCharArray()");
                // No null check is made on the listener here, unlike the popup path.
                listenerOf.sendRequest(new DoCustomSecopticSdkModel("", charArray, flickerDataAsMap));
            }
        }
    }
}
