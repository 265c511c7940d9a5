package app.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.util.SingleEvent;

import l.o.r_2;
import l.o.y;

import p.u.c.h;

public final class PhoneDialViewModel extends y {
    public final r_2<SingleEvent<Integer>> navigationEvents = new r_2<>();
    public String phoneNumber = "";

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
     * call. The number is appended to "tel:" without encoding.
     */
    public final void dialNumber(String phoneNumber, View view) {
        Intent callIntent = new Intent("android.intent.action.DIAL");
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        Context context = view.getContext();
        h.a(context, "view.context");
        // Only start the dialer if an app can handle the intent
        if (callIntent.resolveActivity(context.getPackageManager()) != null) {
            view.getContext().startActivity(callIntent);
        }

    }

    /**
     * The view must be a TextView, otherwise the cast throws. Empty text is stored in phoneNumber
     * but not dialed.
     */
    public final void onPhoneClicked(View view) {
        if (view != null) {
            this.phoneNumber = ((TextView)view).getText().toString();
            if (this.phoneNumber.length() > 0) {
                this.dialNumber(this.phoneNumber, view);
            }

        } else {
            h.a("view");
            throw null;
        }
    }

    public final void onViewClicked(View view) {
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
}
