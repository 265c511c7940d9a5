/*
 * Holds a title given at construction, mirrors it into titleData for binding, and forwards taps as
 * one-shot click events carrying the tapped view's id.
 */
package app.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleEvent;

/**
 * A viewModel representing the title
 */
public final class TitleViewModel extends ViewModel {

    public final MutableLiveData<SingleEvent<Integer>> getClicks() {
        return this.clicks;
    }

    public final MutableLiveData<String> getTitleData() {
        return this.titleData;
    }

	public final MutableLiveData<SingleEvent<Integer>> clicks;
	public final MutableLiveData<String> titleData;

	/**
	 * Reassigning this field does not update titleData, which keeps the value set in the
	 * constructor.
	 */
	public String title;

    public TitleViewModel(String title) {
        super();
        this.title = title;
        this.clicks = new MutableLiveData<>();

        this.titleData = new MutableLiveData<>();
        this.titleData.setValue(title);
	}

	public final void onClick(View view) {
		this.clicks.setValue(new SingleEvent<>(view.getId()));
	}
}
