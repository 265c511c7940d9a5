package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

import java.util.HashMap;

public final class FlickerViewModel extends l.o.y {

    public final HashMap<String, String> flickerDataAsMap;

    public final String otp;

    public final boolean flickerEnabled;
    public final boolean startActive;

    public final l.o.r_2<SingleEvent<Integer>> clicks;
    public boolean active;

    /**
     * The map is kept by reference, not copied. flickerEnabled and startActive are primitives and
     * need no null check.
     */
    public FlickerViewModel(boolean flickerEnabled, HashMap<String, String> flickerDataAsMap, String formattedData, String otp, boolean startActive) {
        if (flickerDataAsMap == null) {
            p.u.c.h.a("flickerDataAsMap");
            throw null;
        }
        if (formattedData == null) {
            p.u.c.h.a("formattedData");
            throw null;
        }
        if (otp == null) {
            p.u.c.h.a("otp");
            throw null;
        }
        this.flickerEnabled = flickerEnabled;
        this.flickerDataAsMap = flickerDataAsMap;
        this.otp = otp;
        this.startActive = startActive;
        // active is the only non-final field. It starts equal to startActive, which keeps the
        // initial value for later reads.
        this.active = this.startActive;
        this.clicks = new l.o.r_2<>();
    }

    /**
     * emitClick and emitTap emit identical events holding the view id, so observers see no
     * difference between them.
     */
    public final void emitClick(View view) {
        if (view != null) {
            this.clicks.b(new SingleEvent<>(Integer.valueOf(view.getId())));
        } else {
            p.u.c.h.a("view");
            throw null;
        }
    }

    public final void emitTap(View view) {
        if (view != null) {
            this.clicks.b(new SingleEvent<>(Integer.valueOf(view.getId())));
        } else {
            p.u.c.h.a("view");
            throw null;
        }
    }

    public final l.o.r_2<SingleEvent<Integer>> getClicks() {
        return this.clicks;
    }

    public final HashMap<String, String> getFlickerDataAsMap() {
        return this.flickerDataAsMap;
    }

    public final String getOtp() {
        return this.otp;
    }

    public final boolean getFlickerEnabled() {
        return this.flickerEnabled;
    }

    public final boolean getActive() {
        return this.active;
    }
}
