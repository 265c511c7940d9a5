package app.viewmodel;

import android.app.Application;

import app.login.UserDaoImpl;

import com.selrira.consors.datasource.AppDatabase;

import java.util.HashMap;

import l.o.b;
import l.o.r_2;

import p.u.c.h;

public final class FlickerChallengeViewModel extends b {
    public final int flickerRate;
    public final r_2<String> inputText;

    public FlickerChallengeViewModel(Application application, int flickerRate, HashMap<String, String> flickerDataAsMap, String challengeData, String formattedData) {
        // Java requires super first, so a null application reaches the superclass before the
        // checks below.
        super(application);
        if (application == null) {
            h.a("application");
            throw null;
        } else if (flickerDataAsMap == null) {
            h.a("flickerDataAsMap");
            throw null;
        } else if (challengeData == null) {
            h.a("challengeData");
            throw null;
        } else if (formattedData == null) {
            h.a("formattedData");
            throw null;
        } else {
            // flickerRate is stored as given, with no range check. The map and the two strings
            // must be non-null but are not kept.
            this.flickerRate = flickerRate;
            new r_2<>();
            ((UserDaoImpl) AppDatabase.Companion.getInstance(application).userDao()).observeActivatedUsers();
            this.inputText = new r_2<>();
            new r_2<>();
            this.inputText.b("");
        }
    }
}
