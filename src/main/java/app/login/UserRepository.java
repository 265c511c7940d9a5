/*
 * Gives the login code blocking reads, observable reads and transactional writes on the User
 * table. Reads pass straight through to the dao's query methods. Each write acquires one of
 * UserDaoImpl's shared statements and binds its arguments. It then runs the statement between
 * beginTransaction and endTransaction, releasing the statement only after the transaction ends.
 * Every reference parameter is null-checked before any database work, and no write reports how
 * many rows it touched.
 */
package app.login;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.user.model.User;
import com.selrira.consors.datasource.AppDatabase;

import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each call fetches the AppDatabase instance for the stored context and asks its userDao(); the writes
 * cast it to UserDaoImpl to reach its statements. A dao of any other type fails there with ClassCastException.
 */
public final class UserRepository {
    /**
     * Within this class it serves only to look up the database instance on each call.
     */
    public final Context context;

    public UserRepository(Context context) {
        // checkNotNullParameter throws for a null argument, so construction fails before the field
        // is set.
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        this.context = context;
    }

    public final User getUser(String userId) {
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        }
        // Null when no row has this userId.
        return AppDatabase.Companion.getInstance(this.context).userDao().getUser(userId);
    }

    public final List<User> getActivatedUsers() {
        return AppDatabase.Companion.getInstance(this.context).userDao().getActivatedUsers();
    }

    /**
     * Same effect as insertUser, including replacing an existing row that has the same key.
     */
    public final void saveUser(User user) {
        if (user == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
            throw null;
        }
        insertUser(user);
    }

    public final void insertUser(User user) {
        if (user == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
            throw null;
        }
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.Companion.getInstance(this.context).userDao();
        // The assertion runs before beginTransaction, so a forbidden call fails without leaving a
        // transaction open.
        dao.__db.assertNotSuspendingTransaction();
        dao.__db.beginTransaction();
        // setTransactionSuccessful() is reached only when insert returns without throwing. The finally
        // block runs endTransaction() on every path, including the rethrow.
        try {
            EntityInsertionAdapter<User> adapter = dao.__insertionAdapterOfUser;
            // binds, executes and hands the shared statement back, also when it throws
            adapter.insert(user);
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
        }
    }

    public final String getActivatedOn(String userId) {
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        }
        return AppDatabase.Companion.getInstance(this.context).userDao().getActivatedOn(userId);
    }

    public final int getResyncCounter(String userId) {
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        }
        return AppDatabase.Companion.getInstance(this.context).userDao().getResyncCounter(userId);
    }

    /**
     * Overwrites the counter for one user; a userId with no row changes nothing and raises no
     * error.
     */
    public final void setResyncCounter(String userId) {
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        }
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.Companion.getInstance(this.context).userDao();
        dao.__db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction opens; the finally block ends the transaction
        // first and then returns the statement, also when the update throws.
        SupportSQLiteStatement statement = dao.__preparedStmtOfSetResyncCounter.acquire();
        // the counter is set to the fixed value 18
        statement.bindLong(1, 18);
        statement.bindString(2, userId);
        dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
            SharedSQLiteStatement sharedStatement = dao.__preparedStmtOfSetResyncCounter;
            sharedStatement.release(statement);
        }
    }

    public final LiveData<String> observeAliasName(String userId) {
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        }
        // The returned LiveData is refreshed after any write to User, including the writes made
        // through this class.
        return AppDatabase.Companion.getInstance(this.context).userDao().getAliasName(userId);
    }

    public final void resetResyncCounter(String userId) {
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        }
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.Companion.getInstance(this.context).userDao();
        dao.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.__preparedStmtOfResetResyncCounter.acquire();
        statement.bindString(1, userId);
        dao.__db.beginTransaction();
        // The catch block repeats the normal path's cleanup (end the transaction, then release the
        // statement) and rethrows; dropping either release from one path leaves the shared
        // statement held.
        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            dao.__db.endTransaction();
            dao.__preparedStmtOfResetResyncCounter.release(statement);
            throw e;
        }
        dao.__db.endTransaction();
        SharedSQLiteStatement sharedStatement = dao.__preparedStmtOfResetResyncCounter;
        sharedStatement.release(statement);
    }

    /**
     * A userId with no row leaves the table unchanged, and the new value is not returned; read it
     * back with getResyncCounter.
     */
    public final void incrementResyncCounter(String userId) {
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        }
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.Companion.getInstance(this.context).userDao();
        dao.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.__preparedStmtOfIncrementResyncCounter.acquire();
        statement.bindString(1, userId);
        dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            dao.__db.endTransaction();
            dao.__preparedStmtOfIncrementResyncCounter.release(statement);
            throw e;
        }
        dao.__db.endTransaction();
        SharedSQLiteStatement sharedStatement = dao.__preparedStmtOfIncrementResyncCounter;
        sharedStatement.release(statement);
    }

    public final LiveData<List<User>> observeActivatedUsers() {
        return AppDatabase.Companion.getInstance(this.context).userDao().observeActivatedUsers();
    }

    public final int countActivatedUsers() {
        return AppDatabase.Companion.getInstance(this.context).userDao().countActivatedUsers();
    }

    /**
     * Takes no userId because the statement it runs is unfiltered, so every stored user is changed
     * at once.
     */
    public final void disableBiometric() {
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.Companion.getInstance(this.context).userDao();
        dao.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.__preparedStmtOfDisableBiometric.acquire();
        dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            dao.__db.endTransaction();
            dao.__preparedStmtOfDisableBiometric.release(statement);
            throw e;
        }
        dao.__db.endTransaction();
        SharedSQLiteStatement sharedStatement = dao.__preparedStmtOfDisableBiometric;
        sharedStatement.release(statement);
    }

    /**
     * Deleting an unknown userId affects no row and still commits.
     */
    public final void deleteUser(String userId) {
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        }
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.Companion.getInstance(this.context).userDao();
        dao.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.__preparedStmtOfDeleteUser.acquire();
        statement.bindString(1, userId);
        dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            dao.__db.endTransaction();
            dao.__preparedStmtOfDeleteUser.release(statement);
            throw e;
        }
        dao.__db.endTransaction();
        SharedSQLiteStatement sharedStatement = dao.__preparedStmtOfDeleteUser;
        sharedStatement.release(statement);
    }

    /**
     * Removes every row in one transaction; observers of observeActivatedUsers then receive an
     * empty list.
     */
    public final void deleteAllUsers() {
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.Companion.getInstance(this.context).userDao();
        dao.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.__preparedStmtOfDeleteAllUsers.acquire();
        dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            dao.__db.endTransaction();
            dao.__preparedStmtOfDeleteAllUsers.release(statement);
            throw e;
        }
        dao.__db.endTransaction();
        SharedSQLiteStatement sharedStatement = dao.__preparedStmtOfDeleteAllUsers;
        sharedStatement.release(statement);
    }

    public final boolean existsUser(String userId) {
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        }
        // True only for a count of exactly 1; a count of 0 gives false, as would any count above
        // 1.
        return AppDatabase.Companion.getInstance(this.context).userDao().countUsersById(userId) == 1;
    }

    /**
     * Keeps the device's push token in the user's row (last_set_push_token).
     */
    public final void setPushToken(String userId, String token) {
        if (userId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
            throw null;
        }
        if (token == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
            throw null;
        }
        UserDaoImpl dao = (UserDaoImpl) AppDatabase.Companion.getInstance(this.context).userDao();
        dao.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.__preparedStmtOfSetPushToken.acquire();
        // The token goes to placeholder 1 and the userId to placeholder 2, in the order of the
        // statement's SET and WHERE parts.
        statement.bindString(1, token);
        statement.bindString(2, userId);
        dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
            // The finally block ends the transaction before releasing the statement on both the
            // normal and the throwing path, just as the catch-and-rethrow writes do.
            dao.__preparedStmtOfSetPushToken.release(statement);
        }
    }
}
