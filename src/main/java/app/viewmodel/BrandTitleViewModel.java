package app.viewmodel;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import app.util.SingleEvent;

import l.o.r_2;
import l.o.y;

import p.u.c.h;

public final class BrandTitleViewModel extends y {
    public final r_2<SingleEvent<Integer>> navigationEvents = new r_2<>();

    public final void onFirstClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("view");
            throw null;
        }
    }

    public final void onSecondClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("view");
            throw null;
        }
    }

    public final r_2<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    /**
     * Index 6 is where "Plus" starts in "SecurePlus" (length 10), so only that part is bold.
     * Changing the text means moving this index. Every call builds a new SpannableString.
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
