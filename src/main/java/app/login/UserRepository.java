package app.login;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.user.model.User;
import com.selrira.consors.datasource.AppDatabase;

import java.util.List;

import l.s.b;
import l.s.m_2;
import l.u.a.f;

/**
 * Each call fetches the AppDatabase instance for the stored context and casts its userDao() to
 * UserDaoImpl. A dao of any other type fails there with ClassCastException.
 */
public final class UserRepository {
    public final Context context;

    public UserRepository(Context context) {
        // If the call before it returns, throw null still raises NullPointerException. So a null
        // argument never reaches the database. Every method that takes an argument opens with this
        // guard.
        if (context == null) {
            p.u.c.h.a("context");
            throw null;
        }
        this.context = context;
    }

    public final User getUser(String userId) {
        if (userId == null) {
            p.u.c.h.a("userId");
            throw null;
        }
        return ((UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao()).getUser(userId);
    }

    public final List<User> getActivatedUsers() {
        return ((UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao()).getActivatedUsers();
    }

    /**
     * Only delegates to insertUser, so saving an existing userId follows the same
     * insert-or-replace path.
     */
    public final void saveUser(User user) {
        if (user == null) {
            p.u.c.h.a("user");
            throw null;
        }
        insertUser(user);
    }

    public final void insertUser(User user) {
        if (user == null) {
            p.u.c.h.a("user");
            throw null;
        }
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao();
        dao.__db.b();
        dao.__db.c();
        // m() is reached only when j() returns without throwing. The finally block runs e() on
        // every path, including the rethrow.
        try {
            b<User> adapter = dao.__insertionAdapterOfUser;
            f statement = adapter.a();
            try {
                adapter.a(statement, user);
                statement.j();
            } catch (Throwable e) {
                // On failure the statement is passed back through a(statement) before the error
                // propagates.
                adapter.a(statement);
                throw e;
            }
            // hand the shared statement back for reuse
            if (statement == adapter.c) {
                adapter.a.set(false);
            }
            dao.__db.m();
        } finally {
            dao.__db.e();
        }
    }

    public final String getActivatedOn(String userId) {
        if (userId == null) {
            p.u.c.h.a("userId");
            throw null;
        }
        return ((UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao()).getActivatedOn(userId);
    }

    public final int getResyncCounter(String userId) {
        if (userId == null) {
            p.u.c.h.a("userId");
            throw null;
        }
        return ((UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao()).getResyncCounter(userId);
    }

    public final void setResyncCounter(String userId) {
        if (userId == null) {
            p.u.c.h.a("userId");
            throw null;
        }
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao();
        dao.__db.b();
        f statement = dao.__preparedStmtOfSetResyncCounter.a();
        // the counter is set to the fixed value 18
        statement.a(1, 18);
        // userId goes to the second placeholder, matching "resync_counter = ? Where userId = ?".
        statement.a(2, userId);
        dao.__db.c();
        try {
            statement.i();
            dao.__db.m();
        } finally {
            dao.__db.e();
            // The statement is handed back in finally, so this runs on success and on failure
            // alike. The reset, increment and delete methods handle failure in a separate catch
            // instead.
            m_2 sharedStatement = dao.__preparedStmtOfSetResyncCounter;
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }
    }

    public final LiveData<String> observeAliasName(String userId) {
        if (userId == null) {
            p.u.c.h.a("userId");
            throw null;
        }
        return ((UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao()).getAliasName(userId);
    }

    public final void resetResyncCounter(String userId) {
        if (userId == null) {
            p.u.c.h.a("userId");
            throw null;
        }
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao();
        dao.__db.b();
        f statement = dao.__preparedStmtOfResetResyncCounter.a();
        statement.a(1, userId);
        dao.__db.c();
        try {
            statement.i();
            dao.__db.m();
        } catch (Throwable e) {
            dao.__db.e();
            dao.__preparedStmtOfResetResyncCounter.a(statement);
            throw e;
        }
        dao.__db.e();
        m_2 sharedStatement = dao.__preparedStmtOfResetResyncCounter;
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
    }

    public final void incrementResyncCounter(String userId) {
        if (userId == null) {
            p.u.c.h.a("userId");
            throw null;
        }
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao();
        dao.__db.b();
        f statement = dao.__preparedStmtOfIncrementResyncCounter.a();
        // The SQL itself does the increment, so no value is read into Java first. A stored 3
        // becomes 4, and an unknown userId updates no row.
        statement.a(1, userId);
        dao.__db.c();
        try {
            statement.i();
            dao.__db.m();
        } catch (Throwable e) {
            dao.__db.e();
            dao.__preparedStmtOfIncrementResyncCounter.a(statement);
            throw e;
        }
        dao.__db.e();
        m_2 sharedStatement = dao.__preparedStmtOfIncrementResyncCounter;
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
    }

    public final LiveData<List<User>> observeActivatedUsers() {
        return ((UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao()).observeActivatedUsers();
    }

    public final int countActivatedUsers() {
        return ((UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao()).countActivatedUsers();
    }

    /**
     * The statement has no where clause, so every User row gets is_biometric_enabled 0 and an
     * overwritten encrypted_password.
     */
    public final void disableBiometric() {
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao();
        dao.__db.b();
        f statement = dao.__preparedStmtOfDisableBiometric.a();
        dao.__db.c();
        try {
            statement.i();
            dao.__db.m();
        } catch (Throwable e) {
            dao.__db.e();
            dao.__preparedStmtOfDisableBiometric.a(statement);
            throw e;
        }
        dao.__db.e();
        m_2 sharedStatement = dao.__preparedStmtOfDisableBiometric;
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
    }

    /**
     * An unknown userId deletes nothing and raises no error.
     */
    public final void deleteUser(String userId) {
        if (userId == null) {
            p.u.c.h.a("userId");
            throw null;
        }
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao();
        dao.__db.b();
        f statement = dao.__preparedStmtOfDeleteUser.a();
        statement.a(1, userId);
        dao.__db.c();
        try {
            statement.i();
            dao.__db.m();
        } catch (Throwable e) {
            dao.__db.e();
            dao.__preparedStmtOfDeleteUser.a(statement);
            throw e;
        }
        dao.__db.e();
        m_2 sharedStatement = dao.__preparedStmtOfDeleteUser;
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
    }

    /**
     * Removes every row from User.
     */
    public final void deleteAllUsers() {
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao();
        dao.__db.b();
        f statement = dao.__preparedStmtOfDeleteAllUsers.a();
        dao.__db.c();
        try {
            statement.i();
            dao.__db.m();
        } catch (Throwable e) {
            dao.__db.e();
            dao.__preparedStmtOfDeleteAllUsers.a(statement);
            throw e;
        }
        dao.__db.e();
        m_2 sharedStatement = dao.__preparedStmtOfDeleteAllUsers;
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
    }

    public final boolean existsUser(String userId) {
        if (userId == null) {
            p.u.c.h.a("userId");
            throw null;
        }
        // True only when exactly one row matches. Zero rows gives false, and so would any count
        // above one.
        return ((UserDaoImpl) AppDatabase.INSTANCE.getInstance(this.context).userDao()).countUsersById(userId) == 1;
    }
}
