/*
 * Holds the flicker rate passed in and an input text LiveData that starts as an empty string. The
 * constructor throws on the first null reference argument, in declaration order. It then gets the
 * user DAO from the shared AppDatabase instance, casts it to UserDaoImpl and calls
 * observeActivatedUsers on it before the input field is set up.
 */
package app.viewmodel;

import android.app.Application;

import app.login.UserDaoImpl;

import com.selrira.consors.datasource.AppDatabase;

import java.util.HashMap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class FlickerChallengeViewModel extends AndroidViewModel {
    /**
     * Fixed at construction and exposed as a public final field.
     */
    public final int flickerRate;
    public final MutableLiveData<String> inputText;

    public FlickerChallengeViewModel(Application application, int flickerRate, HashMap<String, String> flickerDataAsMap, String challengeData, String formattedData) {
        super(application);
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        } else if (flickerDataAsMap == null) {
            Intrinsics.checkNotNullParameter(flickerDataAsMap, "flickerDataAsMap");
            throw null;
        } else if (challengeData == null) {
            Intrinsics.checkNotNullParameter(challengeData, "challengeData");
            throw null;
        } else if (formattedData == null) {
            Intrinsics.checkNotNullParameter(formattedData, "formattedData");
            throw null;
        } else {
            // The cast on the next line throws ClassCastException if the DAO returned by the
            // database is not a UserDaoImpl.
            this.flickerRate = flickerRate;
            new MutableLiveData<>();
            ((UserDaoImpl) AppDatabase.Companion.getInstance(application).userDao()).observeActivatedUsers();
            this.inputText = new MutableLiveData<>();
            new MutableLiveData<>();
            this.inputText.setValue("");
        }
    }
}
