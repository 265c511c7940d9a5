/*
 * Consumes one-shot screen events and hands each FragmentModel to the main activity's showScreen,
 * which displays it; when consume() yields null, no screen is shown and nothing else happens.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.selrira.consors.MainActivity;

import app.menu.model.screen.FragmentModel;
import app.util.SingleEvent;

public final class DialogEventObserver implements Observer<SingleEvent<? extends FragmentModel>> {
    public final MainActivity activity;

    public DialogEventObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(SingleEvent<? extends FragmentModel> singleEvent) {
        FragmentModel fragmentModel = (FragmentModel) singleEvent.consume();
        if (fragmentModel != null) {
            this.activity.showScreen(fragmentModel);
        }
    }
}
