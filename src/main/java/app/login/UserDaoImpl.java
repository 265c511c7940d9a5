/*
 * Maps the User table to User objects for the login code. The constructor sets up an INSERT OR
 * REPLACE adapter and seven update or delete statements. Each blocking read acquires a pooled
 * RoomSQLiteQuery, binds any userId argument, runs it through DBUtil.query, and hands the cursor
 * and query back in finally. getAliasName and observeActivatedUsers wrap the same kind of query in
 * LiveData, which Room's InvalidationTracker refreshes after writes to User. The statements do
 * nothing on their own: UserRepository acquires, binds, executes and releases them inside its own
 * transactions.
 */
package app.login;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.user.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds one insertion adapter and one shared statement per write, all built on the db passed to the
 * constructor. UserRepository reads these fields directly.
 */
public final class UserDaoImpl implements UserDao {
    /**
     * The database every query and statement here runs against; the shared statements are tied to
     * it, so writes through them must open their transactions on this same instance.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<User> __insertionAdapterOfUser;
    /**
     * Each SharedSQLiteStatement keeps one compiled statement that acquire() hands out and
     * release() takes back; callers must bind every placeholder again after acquire and release it
     * when done, otherwise a later caller gets a newly compiled statement instead of the shared
     * one.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;
    public final SharedSQLiteStatement __preparedStmtOfDeleteUser;
    public final SharedSQLiteStatement __preparedStmtOfDisableBiometric;
    public final SharedSQLiteStatement __preparedStmtOfIncrementResyncCounter;
    public final SharedSQLiteStatement __preparedStmtOfResetResyncCounter;
    public final SharedSQLiteStatement __preparedStmtOfSetResyncCounter;
    /** The push token a user's row keeps (UserRepository.setPushToken). */
    public final SharedSQLiteStatement __preparedStmtOfSetPushToken;

    /**
     * Only creates the statement holders; Room compiles each query when it is first acquired, so
     * an error in the SQL text surfaces at the first write rather than here.
     */
    public UserDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(database) {

            public String createQuery() {
                // INSERT OR REPLACE makes this an upsert: a row that clashes with an existing key
                // or unique column is deleted and the new one written in full, so every column,
                // including resync_counter and the push token, takes its value from the passed
                // User.
                return "INSERT OR REPLACE INTO `User` (`userId`,`alias_name`,`is_biometric_registered`,`is_biometric_enabled`,`failed_biometric_attempts`,`encrypted_password`,`is_activated`,`is_activation_properties_set`,`last_set_push_token`,`activated_on`,`resync_counter`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are bound by position, so each bind index must match the column order
            // in createQuery; reordering either side silently swaps columns. Nullable strings bind
            // as SQL NULL, and booleans as 1 or 0.
            public void bind(SupportSQLiteStatement statement, User entity) {
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                if (entity.getUserAlias() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserAlias());
                }

                statement.bindLong(3, entity.isBiometricRegistered() ? 1 : 0);
                statement.bindLong(4, entity.isBiometricEnabled() ? 1 : 0);
                statement.bindLong(5, (long) entity.getFailedBiometricAttempts());
                if (entity.getEncryptedPassword() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getEncryptedPassword());
                }

                statement.bindLong(7, entity.isActivated() ? 1 : 0);
                statement.bindLong(8, (long) (entity.isActivationPropertiesSet() ? 1 : 0));
                if (entity.getLastSetPushToken() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLastSetPushToken());
                }
                if (entity.getActivatedOn() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getActivatedOn());
                }
                statement.bindLong(11, (long) entity.getResyncCounter());
            }
        };
        this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(database) {

            public String createQuery() {
                // Removes one row by userId; an id with no row deletes nothing and raises no
                // error.
                return "delete from User where userId = ?";
            }
        };
        this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(database) {

            public String createQuery() {
                // Has no WHERE clause, so every User row is removed.
                return "delete from User";
            }
        };
        this.__preparedStmtOfSetPushToken = new SharedSQLiteStatement(database) {

            public String createQuery() {
                // Placeholder 1 takes the token and placeholder 2 the userId.
                return "update User SET last_set_push_token = ? where userId=?";
            }
        };
        this.__preparedStmtOfIncrementResyncCounter = new SharedSQLiteStatement(database) {

            public String createQuery() {
                // The addition happens inside SQLite, so there is no read-then-write gap: a
                // counter at 3 becomes 4, and a missing userId leaves the table unchanged.
                return "Update User Set resync_counter = resync_counter + 1 Where userId = ?";
            }
        };
        this.__preparedStmtOfResetResyncCounter = new SharedSQLiteStatement(database) {

            public String createQuery() {
                // Puts the counter back to 0, the same value getResyncCounter reports for a user
                // with no row.
                return "Update User Set resync_counter = 0 Where userId = ?";
            }
        };
        this.__preparedStmtOfDisableBiometric = new SharedSQLiteStatement(database) {

            public String createQuery() {
                // Has no WHERE clause, so it clears the biometric flag and overwrites the stored
                // password column on every row, not on one user's.
                return "update User SET is_biometric_enabled = 0, encrypted_password =\"\" ";
            }
        };
        this.__preparedStmtOfSetResyncCounter = new SharedSQLiteStatement(database) {

            public String createQuery() {
                // Placeholder 1 takes the new counter value and placeholder 2 the userId.
                return "Update User Set resync_counter = ? Where userId = ?";
            }
        };
    }

    /**
     * count(*) always yields exactly one row, so the 0 branch only guards an empty cursor; with
     * two activated rows the result is 2.
     */
    public int countActivatedUsers() {
        int count;
        // The second argument is the number of bind arguments the pooled query must hold; this
        // query has none.
        RoomSQLiteQuery entrega = RoomSQLiteQuery.acquire("select count(*) from User where is_activated = 1", 0);
        // Room throws here if the calling thread belongs to a suspending transaction, where a
        // blocking read like this one is not allowed.
        this.__db.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than a copy, and null means no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(this.__db, entrega, false, null);
        try {
            if (_cursor.moveToFirst()) {
                count = _cursor.getInt(0);
            } else {
                count = 0;
            }
            return count;
        } finally {
            // Closing the cursor and releasing the query in finally returns both even when reading
            // throws; release puts entrega back in Room's query pool for reuse.
            _cursor.close();
            entrega.release();
        }
    }

    /**
     * Returns null both when no row has that userId and when the row's activated_on is NULL;
     * callers cannot tell the two apart.
     */
    public String getActivatedOn(String userId) {
        RoomSQLiteQuery entrega = RoomSQLiteQuery.acquire("select activated_on from User where userId=?", 1);
        // A null userId binds SQL NULL, and userId = NULL matches no row, so that call returns
        // null.
        if (userId == null) {
            entrega.bindNull(1);
        } else {
            entrega.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, entrega, false, null);
        try {
            String activatedOn = _cursor.moveToFirst() ? _cursor.getString(0) : null;

            return activatedOn;
        } finally {
            _cursor.close();
            entrega.release();
        }
    }

    /**
     * The query is bound once here and kept for the LiveData's lifetime; each recomputation reruns
     * the same bound query, so it cannot be released after a single call.
     */
    public LiveData<String> getAliasName(String userId) {
        final RoomSQLiteQuery entrega = RoomSQLiteQuery.acquire("select alias_name from User where userId = ?", 1);
        if (userId == null) {
            entrega.bindNull(1);
        } else {
            entrega.bindString(1, userId);
        }
        // While the LiveData has active observers, any write to the User table reruns call() on
        // Room's query executor and posts the new alias; false means call() is not wrapped in a
        // transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<String>() {

            public String call() {
                // No assertNotSuspendingTransaction here, because call() runs on Room's executor
                // rather than on the caller's thread.
                Cursor _cursor = DBUtil.query(UserDaoImpl.this.__db, entrega, false, null);
                try {
                    String alias = _cursor.moveToFirst() ? _cursor.getString(0) : null;
                    return alias;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query goes back to Room only when this Callable is garbage-collected.
            public void finalize() {
                entrega.release();
            }
        });
    }

    /**
     * Reads all activated rows into new User objects; an empty result gives an empty list, never
     * null.
     */
    public List<User> getActivatedUsers() {
        RoomSQLiteQuery entrega = RoomSQLiteQuery.acquire("select * from User where is_activated = 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, entrega, false, null);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the result lacks any of these columns.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_name");
            int _cursorIndexOfIsBiometricRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_biometric_registered");
            int _cursorIndexOfIsBiometricEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_biometric_enabled");
            int _cursorIndexOfFailedBiometricAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_biometric_attempts");
            int _cursorIndexOfEncryptedPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_password");
            int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
            int _cursorIndexOfIsActivationPropertiesSet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activation_properties_set");
            int _cursorIndexOfLastSetPushToken = CursorUtil.getColumnIndexOrThrow(_cursor, "last_set_push_token");
            int _cursorIndexOfActivatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "activated_on");
            int _cursorIndexOfResyncCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "resync_counter");
            // Sized to the row count so the list does not grow while it fills.
            List<User> users = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Arguments follow the User constructor's parameter order; integer flags become
                // true for any nonzero value, so a stored 2 also reads as true.
                users.add(new User(_cursor.getString(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfUserAlias), _cursor.getInt(_cursorIndexOfIsBiometricRegistered) != 0, _cursor.getInt(_cursorIndexOfIsBiometricEnabled) != 0, _cursor.getInt(_cursorIndexOfFailedBiometricAttempts), _cursor.getString(_cursorIndexOfEncryptedPassword), _cursor.getInt(_cursorIndexOfIsActivated) != 0, _cursor.getInt(_cursorIndexOfIsActivationPropertiesSet) != 0, _cursor.getString(_cursorIndexOfLastSetPushToken), _cursor.getString(_cursorIndexOfActivatedOn), _cursor.getInt(_cursorIndexOfResyncCounter)));
            }
            return users;
        } finally {
            _cursor.close();
            entrega.release();
        }
    }

    /**
     * A missing row and a stored counter of 0 both return 0.
     */
    public int getResyncCounter(String userId) {
        int resyncCounter;
        RoomSQLiteQuery entrega = RoomSQLiteQuery.acquire("select resync_counter from User where userId = ?", 1);
        if (userId == null) {
            entrega.bindNull(1);
        } else {
            entrega.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, entrega, false, null);
        try {
            if (_cursor.moveToFirst()) {
                resyncCounter = _cursor.getInt(0);
            } else {
                resyncCounter = 0;
            }
            return resyncCounter;
        } finally {
            _cursor.close();
            entrega.release();
        }
    }

    /**
     * Runs the same query as getActivatedUsers, but recomputes it whenever the User table changes
     * while observed, delivering a fresh ArrayList each time.
     */
    public LiveData<List<User>> observeActivatedUsers() {
        final RoomSQLiteQuery entrega = RoomSQLiteQuery.acquire("select * from User where is_activated = 1", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<List<User>>() {

            public List<User> call() {
                Cursor _cursor = DBUtil.query(UserDaoImpl.this.__db, entrega, false, null);
                try {
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_name");
                    int _cursorIndexOfIsBiometricRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_biometric_registered");
                    int _cursorIndexOfIsBiometricEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_biometric_enabled");
                    int _cursorIndexOfFailedBiometricAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_biometric_attempts");
                    int _cursorIndexOfEncryptedPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_password");
                    int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
                    int _cursorIndexOfIsActivationPropertiesSet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activation_properties_set");
                    int _cursorIndexOfLastSetPushToken = CursorUtil.getColumnIndexOrThrow(_cursor, "last_set_push_token");
                    int _cursorIndexOfActivatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "activated_on");
                    int _cursorIndexOfResyncCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "resync_counter");
                    List<User> users = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        users.add(new User(_cursor.getString(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfUserAlias), _cursor.getInt(_cursorIndexOfIsBiometricRegistered) != 0, _cursor.getInt(_cursorIndexOfIsBiometricEnabled) != 0, _cursor.getInt(_cursorIndexOfFailedBiometricAttempts), _cursor.getString(_cursorIndexOfEncryptedPassword), _cursor.getInt(_cursorIndexOfIsActivated) != 0, _cursor.getInt(_cursorIndexOfIsActivationPropertiesSet) != 0, _cursor.getString(_cursorIndexOfLastSetPushToken), _cursor.getString(_cursorIndexOfActivatedOn), _cursor.getInt(_cursorIndexOfResyncCounter)));
                    }
                    return users;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released only here, because every rerun of call() reuses it.
            public void finalize() {
                entrega.release();
            }
        });
    }

    /**
     * Returns the first matching row as a User, or null when no row matches, which includes a null
     * userId.
     */
    public User getUser(String userId) {
        User user;
        boolean isBiometricRegistered;
        boolean isBiometricEnabled;
        boolean isActivated;
        RoomSQLiteQuery entrega = RoomSQLiteQuery.acquire("select * from User where userId=?", 1);
        if (userId == null) {
            entrega.bindNull(1);
        } else {
            entrega.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, entrega, false, null);
        try {
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfUserAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_name");
            int _cursorIndexOfIsBiometricRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_biometric_registered");
            int _cursorIndexOfIsBiometricEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_biometric_enabled");
            int _cursorIndexOfFailedBiometricAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_biometric_attempts");
            int _cursorIndexOfEncryptedPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_password");
            int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
            int _cursorIndexOfIsActivationPropertiesSet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activation_properties_set");
            int _cursorIndexOfLastSetPushToken = CursorUtil.getColumnIndexOrThrow(_cursor, "last_set_push_token");
            int _cursorIndexOfActivatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "activated_on");
            int _cursorIndexOfResyncCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "resync_counter");
            if (_cursor.moveToFirst()) {
                String storedUserId = _cursor.getString(_cursorIndexOfUserId);
                String alias = _cursor.getString(_cursorIndexOfUserAlias);
                // Starts true and is cleared below when the stored flag is 0, which gives the same
                // result as the != 0 tests used for the other flags.
                boolean isActivationPropertiesSet = true;
                if (_cursor.getInt(_cursorIndexOfIsBiometricRegistered) != 0) {
                    isBiometricRegistered = true;
                } else {
                    isBiometricRegistered = false;
                }
                if (_cursor.getInt(_cursorIndexOfIsBiometricEnabled) != 0) {
                    isBiometricEnabled = true;
                } else {
                    isBiometricEnabled = false;
                }
                int failedBiometricAttempts = _cursor.getInt(_cursorIndexOfFailedBiometricAttempts);
                String encryptedPassword = _cursor.getString(_cursorIndexOfEncryptedPassword);
                if (_cursor.getInt(_cursorIndexOfIsActivated) != 0) {
                    isActivated = true;
                } else {
                    isActivated = false;
                }
                if (_cursor.getInt(_cursorIndexOfIsActivationPropertiesSet) == 0) {
                    isActivationPropertiesSet = false;
                }
                user = new User(storedUserId, alias, isBiometricRegistered, isBiometricEnabled, failedBiometricAttempts, encryptedPassword, isActivated, isActivationPropertiesSet, _cursor.getString(_cursorIndexOfLastSetPushToken), _cursor.getString(_cursorIndexOfActivatedOn), _cursor.getInt(_cursorIndexOfResyncCounter));
            } else {
                user = null;
            }
            return user;
        } finally {
            _cursor.close();
            entrega.release();
        }
    }

    /**
     * Counts the rows with this userId; UserRepository.existsUser turns the count into a boolean
     * by comparing it with 1.
     */
    public int countUsersById(String userId) {
        int count;
        RoomSQLiteQuery entrega = RoomSQLiteQuery.acquire("select count(*) from User where userId=?", 1);
        if (userId == null) {
            entrega.bindNull(1);
        } else {
            entrega.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, entrega, false, null);
        try {
            if (_cursor.moveToFirst()) {
                count = _cursor.getInt(0);
            } else {
                count = 0;
            }
            return count;
        } finally {
            _cursor.close();
            entrega.release();
        }
    }
}
