/*
 * Holds a display string fixed at construction and turns taps on three buttons into one-shot click
 * events carrying the tapped view's id. All three handlers post to the same clicks stream, so the
 * observer tells them apart by id.
 */
package app.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleEvent;

/**
 * A viewModel representing the menu
 */
public final class MenuViewModel extends ViewModel {

	/**
	 * Not final; assigning a new instance would leave existing observers attached to the old one.
	 */
	public MutableLiveData<SingleEvent<Integer>> clicks;

	public final MutableLiveData<SingleEvent<Integer>> getClicks() {
		return this.clicks;
	}

	public final String displayData;

	public final String getDisplayData() {
		return this.displayData;
	}

	public final void onFirstClick(View view) {
		this.clicks.setValue(new SingleEvent<>(view.getId()));
	}

	public final void onSecondClick(View view) {
		this.clicks.setValue(new SingleEvent<>(view.getId()));
	}

	public final void onThirdClick(View view) {
		this.clicks.setValue(new SingleEvent<>(view.getId()));
	}

	public MenuViewModel(String displayData) {
		super();
		this.displayData = displayData;
		this.clicks = new MutableLiveData<>();
	}
}
