package app.viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.login.UserRepository;
import app.util.SingleEvent;

import i.a.v0;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import l.o.r_2;
import l.o.y;

import p.u.c.h;

public final class UserDetailsViewModel extends y {
    public final String userId;
    public final UserRepository repository;
    public final r_2<SingleEvent<Integer>> navigationEvents;
    public final LiveData<String> userDetails;
    public final r_2<String> status;

    public final void onViewClicked(View view) {
        if (view != null) {
            this.navigationEvents.b(new SingleEvent(view.getId()));
        } else {
            h.a("view");
            throw null;
        }
    }

    /**
     * date holds epoch milliseconds as a decimal string, and non-numeric input throws
     * NumberFormatException. The result follows the default time zone: "0" gives 01.01.1970 at
     * UTC.
     */
    public final String formatDate(String date) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        long millis = Long.parseLong(date);
        String formattedDate = dateFormatter.format(new Date(millis));
        h.a(formattedDate, "dateFormatter.format(date)");
        return formattedDate;
    }

    /**
     * Same input rule as formatDate, on a 24-hour clock with a dot separator: "0" gives 00.00 at
     * UTC.
     */
    public final String formatTime(String time) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("HH.mm", Locale.getDefault());
        long millis = Long.parseLong(time);
        String formattedTime = dateFormatter.format(new Date(millis));
        h.a(formattedTime, "dateFormatter.format(time)");
        return formattedTime;
    }

    public final r_2<String> getStatus() {
        return this.status;
    }

    public final r_2<SingleEvent<Integer>> getNavigationEvents() {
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
            h.a("userId");
            throw null;
        } else if (repository == null) {
            h.a("repository");
            throw null;
        } else {
            this.userId = userId;
            this.repository = repository;
            this.navigationEvents = new r_2<>();
            // userDetails stays bound to this userId for the model's lifetime.
            this.userDetails = this.repository.observeAliasName(this.userId);
            // status is assigned last, before the coroutine launch that receives this instance.
            // Keep every field assignment above that launch so none is seen unset.
            this.status = new r_2<>();
            // Starts the background coroutine for this user
            d.e.a.b.c.l.r_2.a(v0.a, null, null, new i0(this, null), 3, null);
        }
    }
}
