/*
 * Holds a user id, a user alias and an activation code, and relays view clicks. emitClick, emitTap
 * and emitPress each post a new SingleEvent with the view's id to clicks. All three strings must
 * be non-null and are final, so this model's data cannot change after construction.
 */
package app.viewmodel;

import android.view.View;

import app.util.SingleEvent;

public final class PinSelectionViewModel extends androidx.lifecycle.ViewModel {

    public final String userAlias;

    public final String activationCode;

    public final String userId;

    /**
     * One instance is created per model and returned by getClicks as the mutable type, so code
     * holding it can post values as well as observe them.
     */
    public final androidx.lifecycle.MutableLiveData<SingleEvent<Integer>> clicks;

    public PinSelectionViewModel(String userId, String userAlias, String activationCode) {
        if (userId == null) {
            // This throws a NullPointerException naming userId, so the remaining checks are not
            // reached.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        }
        if (userAlias == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAlias, "userAlias");
            throw null;
        }
        if (activationCode == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activationCode, "activationCode");
            throw null;
        }
        this.userId = userId;
        this.userAlias = userAlias;
        this.activationCode = activationCode;
        this.clicks = new androidx.lifecycle.MutableLiveData<>();
    }

    public final void emitClick(View v) {
        if (v != null) {
            // Must be called on the main thread; for a view with no id, getId returns View.NO_ID
            // (-1), and that value is posted unchanged.
            this.clicks.setValue(new SingleEvent<>(Integer.valueOf(v.getId())));
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
            throw null;
        }
    }

    public final void emitTap(View v) {
        if (v != null) {
            this.clicks.setValue(new SingleEvent<>(Integer.valueOf(v.getId())));
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
            throw null;
        }
    }

    public final void emitPress(View v) {
        if (v != null) {
            this.clicks.setValue(new SingleEvent<>(Integer.valueOf(v.getId())));
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
            throw null;
        }
    }

    public final String getActivationCode() {
        return this.activationCode;
    }

    public final androidx.lifecycle.MutableLiveData<SingleEvent<Integer>> getClicks() {
        return this.clicks;
    }

    public final String getUserAlias() {
        return this.userAlias;
    }

    public final String getUserId() {
        return this.userId;
    }
}
