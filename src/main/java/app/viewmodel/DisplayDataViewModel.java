/*
 * Holds a display string fixed at construction and reports each tap as a one-shot event carrying
 * the tapped view's id through clicks.
 */
package app.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleEvent;

/**
 * A viewModel holding display data
 */
public final class DisplayDataViewModel extends ViewModel {
    public final String displayData;
    /**
     * Each value is wrapped in a SingleEvent so an observer can consume one click once, even after
     * observing again.
     */
    public MutableLiveData<SingleEvent<Integer>> clicks;

    public DisplayDataViewModel(String displayData) {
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

    public final void onClick(View view) {
        this.clicks.setValue(new SingleEvent<>(view.getId()));
    }

}
