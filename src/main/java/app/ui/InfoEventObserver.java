/*
 * Drives the progress indicator from one-shot ProgressBarModel events and logs each one through
 * Timber. A shown model first dismisses any bottom dialog and then shows progress with the model's
 * message; a hidden model dismisses the progress.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.selrira.consors.MainActivity;
import com.selrira.consors.utils.InfoUtil;

import app.ui.state.ProgressBarModel;
import app.util.SingleEvent;

public final class InfoEventObserver implements Observer<SingleEvent<? extends ProgressBarModel>> {
    public final MainActivity activity;

    public InfoEventObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(SingleEvent<? extends ProgressBarModel> singleEvent) {
        ProgressBarModel progressBarModel = (ProgressBarModel) singleEvent.consume();
        if (progressBarModel != null) {
            timber.log.Timber.d("info event " + progressBarModel.isShown(), new Object[0]);
            if (progressBarModel.isShown()) {
                // The bottom dialog is dismissed before the progress is shown, so the two are not
                // open at once.
                InfoUtil.instance.dismissBottomDialog();
                InfoUtil.instance.showProgress(this.activity, progressBarModel.getMessage());
            } else {
                InfoUtil.instance.dismissProgress();
            }
        }
    }
}
