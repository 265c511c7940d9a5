/*
 * Exposes details for one user id. userDetails is a LiveData obtained once from the repository,
 * navigationEvents carries SingleEvent-wrapped view ids from clicks, and status is an empty
 * LiveData holder. The constructor also launches a coroutine in GlobalScope that runs an
 * ActivationTimeLoader for this instance. formatDate and formatTime turn a string of epoch
 * milliseconds into day.month.year or 24-hour hour.minute text in the device's default locale and
 * time zone.
 */
package app.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.login.UserRepository;
import app.util.SingleEvent;

import kotlinx.coroutines.GlobalScope;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class UserDetailsViewModel extends ViewModel {
    public final String userId;
    public final UserRepository repository;
    public final MutableLiveData<SingleEvent<Integer>> navigationEvents;
    /**
     * Fetched once in the constructor for the userId given, so it always follows that one user.
     */
    public final LiveData<String> userDetails;
    public final MutableLiveData<String> status;

    public final void onViewClicked(View view) {
        if (view != null) {
            this.navigationEvents.setValue(new SingleEvent(view.getId()));
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    /**
     * Parses the string as epoch milliseconds, so non-numeric input throws NumberFormatException.
     * In the UTC time zone, "0" gives "01.01.1970" and "86400000" gives "02.01.1970". A new
     * formatter per call means no SimpleDateFormat instance is shared between calls.
     */
    public final String formatDate(String date) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        long millis = Long.parseLong(date);
        String formattedDate = dateFormatter.format(new Date(millis));
        Intrinsics.checkNotNullExpressionValue(formattedDate, "dateFormatter.format(date)");
        return formattedDate;
    }

    /**
     * Same parsing as formatDate, with a 24-hour pattern and a dot between hour and minute; in the
     * UTC time zone "3600000" gives "01.00".
     */
    public final String formatTime(String time) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("HH.mm", Locale.getDefault());
        long millis = Long.parseLong(time);
        String formattedTime = dateFormatter.format(new Date(millis));
        Intrinsics.checkNotNullExpressionValue(formattedTime, "dateFormatter.format(time)");
        return formattedTime;
    }

    public final MutableLiveData<String> getStatus() {
        return this.status;
    }

    public final MutableLiveData<SingleEvent<Integer>> getNavigationEvents() {
        return this.navigationEvents;
    }

    public final UserRepository getRepository() {
        return this.repository;
    }

    public final LiveData<String> getUserDetails() {
        return this.userDetails;
    }

    public final String getUserId() {
        return this.userId;
    }

    public UserDetailsViewModel(String userId, UserRepository repository) {
        if (userId == null) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        } else if (repository == null) {
            Intrinsics.checkNotNullParameter(repository, "repository");
            throw null;
        } else {
            this.userId = userId;
            this.repository = repository;
            this.navigationEvents = new MutableLiveData<>();
            // repository must be assigned first, because the details LiveData is requested from it
            // on the next line.
            this.userDetails = this.repository.observeAliasName(this.userId);
            // The coroutine is launched on GlobalScope, which is bound to no lifecycle, so
            // clearing this ViewModel does not cancel it.
            this.status = new MutableLiveData<>();
            // Starts the background coroutine for this user
            kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> { new ActivationTimeLoader(this).load(); return kotlin.Unit.INSTANCE; });
        }
    }
}
