/*
 * Handles two kinds of click. A click on a phone number TextView reads its text into phoneNumber
 * and, if that text is not empty, opens the system dialer with the number filled in. Any other
 * bound view posts its id, wrapped in a SingleEvent, on navigationEvents.
 */
package app.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.util.SingleEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneDialViewModel extends ViewModel {
    public final MutableLiveData<SingleEvent<Integer>> navigationEvents = new MutableLiveData<>();
    /**
     * Holds the text of the last clicked phone view and starts as an empty string.
     */
    public String phoneNumber = "";

    /**
     * Builds an ACTION_DIAL intent, which opens the dialer without placing the call; for example
     * "123" becomes the URI tel:123. view must not be null, because its context resolves and
     * starts the activity.
     */
    public final void dialNumber(String phoneNumber, View view) {
        Intent callIntent = new Intent("android.intent.action.DIAL");
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // Only start the dialer if an app can handle the intent
        if (callIntent.resolveActivity(context.getPackageManager()) != null) {
            view.getContext().startActivity(callIntent);
        }

    }

    public final void onPhoneClicked(View view) {
        if (view != null) {
            // view must be a TextView, otherwise this cast throws ClassCastException.
            this.phoneNumber = ((TextView)view).getText().toString();
            // Empty text skips dialing, although phoneNumber is still overwritten with it.
            if (this.phoneNumber.length() > 0) {
                this.dialNumber(this.phoneNumber, view);
            }

        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public final void onViewClicked(View view) {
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
}
