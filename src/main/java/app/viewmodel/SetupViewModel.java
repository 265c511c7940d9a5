/*
 * Sets up a screen state with a title resource id and an input text LiveData that starts as an
 * empty string. The constructor throws on a null repository or application. It then gets the user
 * DAO from the shared AppDatabase instance, casts it to UserDaoImpl and calls
 * observeActivatedUsers on it.
 */
package app.viewmodel;

import android.app.Application;

import app.login.UserDaoImpl;
import app.login.UserRepository;

import com.selrira.consors.datasource.AppDatabase;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class SetupViewModel extends AndroidViewModel {
    /**
     * Set once by the constructor to the titleResId argument.
     */
    public final MutableLiveData<Integer> titleResId;
    public final MutableLiveData<String> inputText;

    public SetupViewModel(int titleResId, UserRepository repository, Application application) {
        super(application);
        // application has already been passed to the super constructor before this null check
        // runs.
        if (repository == null) {
            Intrinsics.checkNotNullParameter(repository, "repository");
            throw null;
        } else if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        } else {
            new MutableLiveData<>();
            this.titleResId = new MutableLiveData<>();
            ((UserDaoImpl) AppDatabase.Companion.getInstance(application).userDao()).observeActivatedUsers();
            this.inputText = new MutableLiveData<>();
            // Starts with empty input and the given title resource.
            this.inputText.setValue("");
            this.titleResId.setValue(titleResId);
        }
    }
}
