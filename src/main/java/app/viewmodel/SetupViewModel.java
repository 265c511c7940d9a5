package app.viewmodel;

import android.app.Application;

import app.login.UserDaoImpl;
import app.login.UserRepository;

import com.selrira.consors.datasource.AppDatabase;
import com.mcbbank.mcb2faapps.R;

import l.o.b;
import l.o.r_2;

import p.u.c.h;

public final class SetupViewModel extends b {
    public final r_2<Integer> titleResId;
    public final r_2<String> inputText;

    public SetupViewModel(int titleResId, UserRepository repository, Application application) {
        // Java requires super first, so a null application reaches the superclass before the check
        // below.
        super(application);
        if (repository == null) {
            h.a("repository");
            throw null;
        } else if (application == null) {
            h.a("application");
            throw null;
        } else {
            new r_2<>();
            this.titleResId = new r_2<>();
            ((UserDaoImpl) AppDatabase.Companion.getInstance(application).userDao()).observeActivatedUsers();
            this.inputText = new r_2<>();
            // Starts with empty input and the empty-string title resource.
            this.inputText.b("");
            this.titleResId.b(R.string.empty_string);
        }
    }
}
