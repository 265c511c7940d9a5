/*
 * Offers three click handlers that each post the clicked view's id, wrapped in a SingleEvent, on
 * one navigationEvents stream. The observer tells the three choices apart only by that id. The
 * constructor takes an AuthAction and throws if it is null.
 */
package app.viewmodel;

import android.view.View;

import d.a.a.navigation.AuthAction;
import app.util.SingleEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LoginTypeViewModel extends ViewModel {
    public final MutableLiveData<SingleEvent<Integer>> navigationEvents = new MutableLiveData<>();

    public final void onFirstClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            // "v" is the name reported in the NullPointerException message for all three handlers,
            // although the parameter itself is named view.
            Intrinsics.checkNotNullParameter(view, "v");
            throw null;
        }
    }

    public final void onSecondClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            Intrinsics.checkNotNullParameter(view, "v");
            throw null;
        }
    }

    public final void onThirdClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            Intrinsics.checkNotNullParameter(view, "v");
            throw null;
        }
    }

    public final MutableLiveData<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    /**
     * A null loginType throws a NullPointerException from checkNotNullParameter before the object
     * is usable.
     */
    public LoginTypeViewModel(AuthAction loginType) {
        if (loginType == null) {
            Intrinsics.checkNotNullParameter(loginType, "loginType");
            throw null;
        }
    }
}
