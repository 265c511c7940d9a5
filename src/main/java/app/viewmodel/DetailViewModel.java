/*
 * Exposes a fixed display string and forwards taps on two buttons as one-shot click events
 * carrying the tapped view's id. The observer tells the buttons apart by that id alone.
 */
package app.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleEvent;

/**
 * A viewModel representing the detail page
 */
public final class DetailViewModel extends ViewModel {

    public final String displayData;
    public MutableLiveData<SingleEvent<Integer>> clicks;

    public DetailViewModel(String displayData) {
        super();
        this.displayData = displayData;
        this.clicks = new MutableLiveData<>();
    }

    public final MutableLiveData<SingleEvent<Integer>> getClicks() {
        return this.clicks;
    }

    public final String getDisplayData() {
        return this.displayData;
    }

    /**
     * Both handlers post the same kind of event to the same stream; only the view id distinguishes
     * them.
     */
    public final void onFirstClick(View view) {
        this.clicks.setValue(new SingleEvent<>(view.getId()));
    }

    public final void onSecondClick(View view) {
        this.clicks.setValue(new SingleEvent<>(view.getId()));
    }
}
