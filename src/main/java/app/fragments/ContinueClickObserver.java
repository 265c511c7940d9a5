/*
 * Handles one-shot click ids from the manual password screen. Back and close call setCounter() on
 * the owner's listener. Continue checks connectivity through the NetworkMonitor singleton. When
 * connected, it launches a coroutine that runs activationCoroutine with this observer. Otherwise
 * it shows an error pop-up through InfoUtil with a title, a no-network message, an ERROR status
 * and a button whose handler only dismisses the dialog. Other ids do nothing.
 */
package app.fragments;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.selrira.consors.utils.InfoUtil;
import com.mcbbank.mcb2faapps.R;

import app.ui.helpers.ViewUtils;
import app.ui.state.DialogRequest;
import app.ui.state.NetworkMonitor;
import app.ui.state.StatusType;
import app.util.SingleEvent;

/**
 * Handles observation of viewId from buttons
 */
public final class ContinueClickObserver<T> implements Observer<SingleEvent<Integer>> {
    public final ManualPasswordFragment owner;


    @Override
    public final void onChanged(SingleEvent<Integer> singleEvent) {
        Number v = (Integer) singleEvent.consume();
        if (v != null) {
            int viewId = v.intValue();
            // Back and close share one path: both skip this block and reach setCounter() below.
            if (viewId != R.id.back_btn && viewId != R.id.close_iv) {
                if (viewId == R.id.continue_btn) {
                    NetworkMonitor monitor = NetworkMonitor.Companion.getInstance();
                    Context context = this.owner.requireContext();
                    if (monitor.checkNetworkStatus(context).isConnected()) {
                        // The coroutine is launched in GlobalScope with an empty context and
                        // default start, so it is scheduled at once and this method returns
                        // without waiting for activation to finish.
                        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> { ActivationCoroutineKt.activationCoroutine(this); return kotlin.Unit.INSTANCE; });
                    }
                    else {

                        // Each pop-up string is looked up with getResourceStringChecked from the
                        // owner's context, passing the resource id and two text labels.
                        // requireContext() throws IllegalStateException if the fragment is not
                        // attached.
                        InfoUtil instance = InfoUtil.instance;
                        Context requireContext = this.owner.requireContext();
                        Context context2 = this.owner.getContext();
                        String resourceStringChecked = ViewUtils.getResourceStringChecked(context2, "context!!", R.string.pop_up_common_error_title, "context!!.resources.getS\u2026op_up_common_error_title)");
                        Context context3 = this.owner.getContext();
                        String resourceStringChecked2 = ViewUtils.getResourceStringChecked(context3, "context!!", R.string.pop_up_error_message_no_network, "context!!.resources.getS\u2026error_message_no_network)");
                        StatusType statusType = StatusType.ERROR;
                        Context context4 = this.owner.getContext();
                        String resourceStringChecked3 = ViewUtils.getResourceStringChecked(context4, "context!!", R.string.pop_up_error_positive_button, "context!!.resources.getS\u2026up_error_positive_button)");
                        // DismissOnlyHandler.INSTANCE only dismisses the dialog, so pressing the
                        // button closes the pop-up and starts nothing else.
                        DismissOnlyHandler dismissOnlyHandler = DismissOnlyHandler.INSTANCE;
                        instance.showPopUp(requireContext, new DialogRequest.ShowPopup(resourceStringChecked, resourceStringChecked2, statusType, resourceStringChecked3, dismissOnlyHandler));
                    }
                }
                return;
            }
            this.owner.getListener().setCounter();
        }
    }

    public ContinueClickObserver(ManualPasswordFragment n) {
        this.owner = n;
    }
}
