/*
 * Turns a boolean fixed at construction into an Android visibility constant for data binding, and
 * forwards taps as one-shot click events carrying the tapped view's id.
 */
package app.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleEvent;

/**
 * ViewModel exposing a visibility flag for data binding
 */
public final class VisibilityViewModel extends ViewModel {

	public final boolean visible;

	public MutableLiveData<SingleEvent<Integer>> clicks = new MutableLiveData<>();

	public final MutableLiveData<SingleEvent<Integer>> getClicks() {
		return this.clicks;
	}

	public final boolean getVisible() {
		return this.visible;
	}

	/**
	 * true gives VISIBLE and false gives GONE, so a hidden view also gives up its layout space.
	 */
	public final int getVisibility() {
		return this.visible ? View.VISIBLE : View.GONE;
	}

	public final void onClick(View view) {
		this.clicks.setValue(new SingleEvent<>(view.getId()));
	}

	public VisibilityViewModel(boolean visible) {
		this.visible = visible;
	}
}
