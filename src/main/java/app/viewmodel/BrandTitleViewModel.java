/*
 * Posts clicks from two handlers as SingleEvent-wrapped view ids on one navigationEvents stream,
 * and builds a styled title string. Because both handlers post in the same way, the observer tells
 * the two buttons apart only by the view id it receives.
 */
package app.viewmodel;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import app.util.SingleEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class BrandTitleViewModel extends ViewModel {
    public final MutableLiveData<SingleEvent<Integer>> navigationEvents = new MutableLiveData<>();

    public final void onFirstClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    /**
     * Same as onFirstClicked; only the id of the clicked view differs in the posted event.
     */
    public final void onSecondClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final MutableLiveData<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    /**
     * Builds a new SpannableString on each call, with every span using flag 0. setSpan throws
     * IndexOutOfBoundsException if the start index 6 lies past the end of the fixed text, so
     * changing that text must keep it longer than six characters.
     */
    public final SpannableString createBrandTitle() {
        SpannableString title = new SpannableString("SecurePlus");
        // Normal style for the whole title, bold from index 6 on
        title.setSpan(new StyleSpan(0), 0, title.length(), 0);
        title.setSpan(new StyleSpan(1), 6, title.length(), 0);
        return title;
    }

    public BrandTitleViewModel() {
        this.createBrandTitle();
    }
}
