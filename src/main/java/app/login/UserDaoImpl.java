package app.login;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.user.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import l.s.b;
import l.s.h;
import l.s.j;
import l.s.m_2;
import l.u.a.f;

/**
 * Holds one insertion adapter and one m_2 per write statement, all built on the h passed to the
 * constructor. UserRepository reads these fields directly.
 */
public final class UserDaoImpl implements UserDao {
    public final h __db;
    public final b<User> __insertionAdapterOfUser;
    public final m_2 __preparedStmtOfDeleteAllUsers;
    public final m_2 __preparedStmtOfDeleteUser;
    public final m_2 __preparedStmtOfDisableBiometric;
    public final m_2 __preparedStmtOfIncrementResyncCounter;
    public final m_2 __preparedStmtOfResetResyncCounter;
    public final m_2 __preparedStmtOfSetResyncCounter;

    public UserDaoImpl(h database) {
        this.__db = database;
        this.__insertionAdapterOfUser = new b<User>(database) {

            public String c() {
                // INSERT OR REPLACE makes a row that conflicts on a unique key replace the old one
                // instead of failing. The eleven columns bind to placeholders 1 to 11 in this
                // order, so the binding code below must change along with this list.
                return "INSERT OR REPLACE INTO `User` (`userId`,`alias_name`,`is_biometric_registered`,`is_biometric_enabled`,`failed_biometric_attempts`,`encrypted_password`,`is_activated`,`is_activation_properties_set`,`last_set_push_token`,`activated_on`,`resync_counter`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void a(f statement, User entity) {
                // Nullable text columns bind SQL NULL through the single-argument call. Int and
                // boolean columns are always bound with a value.
                if (entity.getUserId() == null) {
                    statement.a(1);
                } else {
                    statement.a(1, entity.getUserId());
                }
                if (entity.getUserAlias() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, entity.getUserAlias());
                }

                // Booleans are stored as 1 or 0. Every reader treats any nonzero value as true.
                statement.a(3, entity.getIsBiometricRegistered() ? 1 : 0);
                statement.a(4, entity.getIsBiometricEnabled() ? 1 : 0);
                statement.a(5, (long) entity.getFailedBiometricAttempts());
                if (entity.getEncryptedPassword() == null) {
                    statement.a(6);
                } else {
                    statement.a(6, entity.getEncryptedPassword());
                }

                statement.a(7, entity.getIsActivated() ? 1 : 0);
                statement.a(8, (long) (entity.getIsActivationPropertiesSet() ? 1 : 0));
                if (entity.getLastSetPushToken() == null) {
                    statement.a(9);
                } else {
                    statement.a(9, entity.getLastSetPushToken());
                }
                if (entity.getActivatedOn() == null) {
                    statement.a(10);
                } else {
                    statement.a(10, entity.getActivatedOn());
                }
                statement.a(11, (long) entity.getResyncCounter());
            }
        };
        this.__preparedStmtOfDeleteUser = new m_2(database) {

            public String c() {
                return "delete from User where userId = ?";
            }
        };
        this.__preparedStmtOfDeleteAllUsers = new m_2(database) {

            public String c() {
                return "delete from User";
            }
        };
        new m_2(database) {

            public String c() {
                return "update User SET last_set_push_token = ? where userId=?";
            }
        };
        this.__preparedStmtOfIncrementResyncCounter = new m_2(database) {

            public String c() {
                return "Update User Set resync_counter = resync_counter + 1 Where userId = ?";
            }
        };
        this.__preparedStmtOfResetResyncCounter = new m_2(database) {

            public String c() {
                return "Update User Set resync_counter = 0 Where userId = ?";
            }
        };
        this.__preparedStmtOfDisableBiometric = new m_2(database) {

            public String c() {
                return "update User SET is_biometric_enabled = 0, encrypted_password =\"\" ";
            }
        };
        this.__preparedStmtOfSetResyncCounter = new m_2(database) {

            public String c() {
                return "Update User Set resync_counter = ? Where userId = ?";
            }
        };
    }

    public int countActivatedUsers() {
        int count;
        // count(*) with no grouping always yields one row. So the 0 in the else branch is reached
        // only if the cursor comes back empty.
        j entrega = j.a("select count(*) from User where is_activated = 1", 0);
        this.__db.b();
        Cursor _cursor = l.s.p.b.a(this.__db, entrega, false, null);
        try {
            if (_cursor.moveToFirst()) {
                count = _cursor.getInt(0);
            } else {
                count = 0;
            }
            return count;
        } finally {
            _cursor.close();
            // Both the cursor and the query object are released in finally, so they are freed even
            // when reading throws.
            entrega.b();
        }
    }

    public String getActivatedOn(String userId) {
        j entrega = j.a("select activated_on from User where userId=?", 1);
        // A null userId binds SQL NULL. "userId=?" never matches NULL, so the lookup finds no row.
        if (userId == null) {
            entrega.a(1);
        } else {
            entrega.a(1, userId);
        }
        this.__db.b();
        Cursor _cursor = l.s.p.b.a(this.__db, entrega, false, null);
        try {
            // Null both when no row matches and when activated_on is stored as NULL.
            String activatedOn = _cursor.moveToFirst() ? _cursor.getString(0) : null;

            return activatedOn;
        } finally {
            _cursor.close();
            entrega.b();
        }
    }

    public LiveData<String> getAliasName(String userId) {
        final j entrega = j.a("select alias_name from User where userId = ?", 1);
        if (userId == null) {
            entrega.a(1);
        } else {
            entrega.a(1, userId);
        }
        // Unlike the one-shot queries, entrega is not released inside call(), so the same bound
        // query stays usable for later calls. It is released only in finalize.
        return this.__db.g().a(new String[]{"User"}, false, new Callable<String>() {

            public String call() {
                Cursor _cursor = l.s.p.b.a(UserDaoImpl.this.__db, entrega, false, null);
                try {
                    // Null when no row matches or alias_name is NULL.
                    String alias = _cursor.moveToFirst() ? _cursor.getString(0) : null;
                    return alias;
                } finally {
                    _cursor.close();
                }
            }

            public void finalize() {
                entrega.b();
            }
        });
    }

    public List<User> getActivatedUsers() {
        j entrega = j.a("select * from User where is_activated = 1", 0);
        this.__db.b();
        Cursor _cursor = l.s.p.b.a(this.__db, entrega, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the column order
            // returned by select * does not matter.
            int _cursorIndexOfUserId = k.a.a.a.a_2.a(_cursor, "userId");
            int _cursorIndexOfUserAlias = k.a.a.a.a_2.a(_cursor, "alias_name");
            int _cursorIndexOfIsBiometricRegistered = k.a.a.a.a_2.a(_cursor, "is_biometric_registered");
            int _cursorIndexOfIsBiometricEnabled = k.a.a.a.a_2.a(_cursor, "is_biometric_enabled");
            int _cursorIndexOfFailedBiometricAttempts = k.a.a.a.a_2.a(_cursor, "failed_biometric_attempts");
            int _cursorIndexOfEncryptedPassword = k.a.a.a.a_2.a(_cursor, "encrypted_password");
            int _cursorIndexOfIsActivated = k.a.a.a.a_2.a(_cursor, "is_activated");
            int _cursorIndexOfIsActivationPropertiesSet = k.a.a.a.a_2.a(_cursor, "is_activation_properties_set");
            int _cursorIndexOfLastSetPushToken = k.a.a.a.a_2.a(_cursor, "last_set_push_token");
            int _cursorIndexOfActivatedOn = k.a.a.a.a_2.a(_cursor, "activated_on");
            int _cursorIndexOfResyncCounter = k.a.a.a.a_2.a(_cursor, "resync_counter");
            // An empty result gives an empty list, never null.
            List<User> users = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Arguments follow the same eleven-column order as the insert list. Stored flags
                // become booleans by a nonzero test.
                users.add(new User(_cursor.getString(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfUserAlias), _cursor.getInt(_cursorIndexOfIsBiometricRegistered) != 0, _cursor.getInt(_cursorIndexOfIsBiometricEnabled) != 0, _cursor.getInt(_cursorIndexOfFailedBiometricAttempts), _cursor.getString(_cursorIndexOfEncryptedPassword), _cursor.getInt(_cursorIndexOfIsActivated) != 0, _cursor.getInt(_cursorIndexOfIsActivationPropertiesSet) != 0, _cursor.getString(_cursorIndexOfLastSetPushToken), _cursor.getString(_cursorIndexOfActivatedOn), _cursor.getInt(_cursorIndexOfResyncCounter)));
            }
            return users;
        } finally {
            _cursor.close();
            entrega.b();
        }
    }

    public int getResyncCounter(String userId) {
        int resyncCounter;
        j entrega = j.a("select resync_counter from User where userId = ?", 1);
        if (userId == null) {
            entrega.a(1);
        } else {
            entrega.a(1, userId);
        }
        this.__db.b();
        Cursor _cursor = l.s.p.b.a(this.__db, entrega, false, null);
        try {
            // Returns 0 when no row matches, the same value as a stored counter of 0.
            if (_cursor.moveToFirst()) {
                resyncCounter = _cursor.getInt(0);
            } else {
                resyncCounter = 0;
            }
            return resyncCounter;
        } finally {
            _cursor.close();
            entrega.b();
        }
    }

    public LiveData<List<User>> observeActivatedUsers() {
        final j entrega = j.a("select * from User where is_activated = 1", 0);
        // As in getAliasName, entrega outlives each call() and is released only in finalize.
        return this.__db.g().a(new String[]{"User"}, false, new Callable<List<User>>() {

            public List<User> call() {
                Cursor _cursor = l.s.p.b.a(UserDaoImpl.this.__db, entrega, false, null);
                try {
                    int _cursorIndexOfUserId = k.a.a.a.a_2.a(_cursor, "userId");
                    int _cursorIndexOfUserAlias = k.a.a.a.a_2.a(_cursor, "alias_name");
                    int _cursorIndexOfIsBiometricRegistered = k.a.a.a.a_2.a(_cursor, "is_biometric_registered");
                    int _cursorIndexOfIsBiometricEnabled = k.a.a.a.a_2.a(_cursor, "is_biometric_enabled");
                    int _cursorIndexOfFailedBiometricAttempts = k.a.a.a.a_2.a(_cursor, "failed_biometric_attempts");
                    int _cursorIndexOfEncryptedPassword = k.a.a.a.a_2.a(_cursor, "encrypted_password");
                    int _cursorIndexOfIsActivated = k.a.a.a.a_2.a(_cursor, "is_activated");
                    int _cursorIndexOfIsActivationPropertiesSet = k.a.a.a.a_2.a(_cursor, "is_activation_properties_set");
                    int _cursorIndexOfLastSetPushToken = k.a.a.a.a_2.a(_cursor, "last_set_push_token");
                    int _cursorIndexOfActivatedOn = k.a.a.a.a_2.a(_cursor, "activated_on");
                    int _cursorIndexOfResyncCounter = k.a.a.a.a_2.a(_cursor, "resync_counter");
                    List<User> users = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        users.add(new User(_cursor.getString(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfUserAlias), _cursor.getInt(_cursorIndexOfIsBiometricRegistered) != 0, _cursor.getInt(_cursorIndexOfIsBiometricEnabled) != 0, _cursor.getInt(_cursorIndexOfFailedBiometricAttempts), _cursor.getString(_cursorIndexOfEncryptedPassword), _cursor.getInt(_cursorIndexOfIsActivated) != 0, _cursor.getInt(_cursorIndexOfIsActivationPropertiesSet) != 0, _cursor.getString(_cursorIndexOfLastSetPushToken), _cursor.getString(_cursorIndexOfActivatedOn), _cursor.getInt(_cursorIndexOfResyncCounter)));
                    }
                    return users;
                } finally {
                    _cursor.close();
                }
            }

            public void finalize() {
                entrega.b();
            }
        });
    }

    public User getUser(String userId) {
        User user;
        boolean isBiometricRegistered;
        boolean isBiometricEnabled;
        boolean isActivated;
        j entrega = j.a("select * from User where userId=?", 1);
        if (userId == null) {
            entrega.a(1);
        } else {
            entrega.a(1, userId);
        }
        this.__db.b();
        Cursor _cursor = l.s.p.b.a(this.__db, entrega, false, null);
        try {
            int _cursorIndexOfUserId = k.a.a.a.a_2.a(_cursor, "userId");
            int _cursorIndexOfUserAlias = k.a.a.a.a_2.a(_cursor, "alias_name");
            int _cursorIndexOfIsBiometricRegistered = k.a.a.a.a_2.a(_cursor, "is_biometric_registered");
            int _cursorIndexOfIsBiometricEnabled = k.a.a.a.a_2.a(_cursor, "is_biometric_enabled");
            int _cursorIndexOfFailedBiometricAttempts = k.a.a.a.a_2.a(_cursor, "failed_biometric_attempts");
            int _cursorIndexOfEncryptedPassword = k.a.a.a.a_2.a(_cursor, "encrypted_password");
            int _cursorIndexOfIsActivated = k.a.a.a.a_2.a(_cursor, "is_activated");
            int _cursorIndexOfIsActivationPropertiesSet = k.a.a.a.a_2.a(_cursor, "is_activation_properties_set");
            int _cursorIndexOfLastSetPushToken = k.a.a.a.a_2.a(_cursor, "last_set_push_token");
            int _cursorIndexOfActivatedOn = k.a.a.a.a_2.a(_cursor, "activated_on");
            int _cursorIndexOfResyncCounter = k.a.a.a.a_2.a(_cursor, "resync_counter");
            // Only the first matching row is used. No match returns null.
            if (_cursor.moveToFirst()) {
                String storedUserId = _cursor.getString(_cursorIndexOfUserId);
                String alias = _cursor.getString(_cursorIndexOfUserAlias);
                // Starts true and is cleared only when the stored value is 0. So any nonzero
                // value, e.g. 2, reads as true, matching the other flags.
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
            entrega.b();
        }
    }

    public int countUsersById(String userId) {
        int count;
        // existsUser treats only a result of exactly 1 as present.
        j entrega = j.a("select count(*) from User where userId=?", 1);
        if (userId == null) {
            entrega.a(1);
        } else {
            entrega.a(1, userId);
        }
        this.__db.b();
        Cursor _cursor = l.s.p.b.a(this.__db, entrega, false, null);
        try {
            if (_cursor.moveToFirst()) {
                count = _cursor.getInt(0);
            } else {
                count = 0;
            }
            return count;
        } finally {
            _cursor.close();
            entrega.b();
        }
    }
}
