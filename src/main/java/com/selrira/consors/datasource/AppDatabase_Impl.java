/*
 * Sets up the Room database with a single User table at schema version 2. createOpenHelper wires a
 * delegate that creates, drops, pre-migrates and validates that table, and hands it to the
 * configured SQLite open helper factory. On each open the delegate keeps the database and starts
 * the invalidation tracker, which watches only User. clearAllTables deletes every row inside one
 * transaction, and userDao lazily creates one shared UserDaoImpl.
 */
package com.selrira.consors.datasource;

import android.content.Context;
import android.database.Cursor;

import app.login.UserDao;
import app.login.UserDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Declared volatile so that the double-checked locking in userDao hands other threads a fully
   * built DAO.
   */
  public volatile UserDao _userDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string passed after the delegate is the same value createAllTables writes
    // into room_master_table, which Room compares on open to detect a changed schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userId` TEXT NOT NULL, `alias_name` TEXT NOT NULL, `is_biometric_registered` INTEGER NOT NULL, `is_biometric_enabled` INTEGER NOT NULL, `failed_biometric_attempts` INTEGER NOT NULL, `encrypted_password` TEXT NOT NULL, `is_activated` INTEGER NOT NULL, `is_activation_properties_set` INTEGER NOT NULL, `last_set_push_token` TEXT NOT NULL, `activated_on` TEXT NOT NULL, `resync_counter` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite the one existing row instead of adding
        // another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3bd19af375060e9e6598a1fb26a5905')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        // The null check lets the table drop run even when mCallbacks was never set.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // Each registered callback is told of the destructive migration only after the table is
          // gone.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // mDatabase is set on every open, before the invalidation tracker is initialised against
        // that same connection.
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // drop the FTS content sync triggers
        final List<String> _triggers = new ArrayList<String>();
        // Trigger names are collected and the cursor is closed before any DROP runs, so
        // sqlite_master is not changed while it is being read. Only names with the
        // room_fts_content_sync_ prefix are dropped, and all other triggers stay.
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
        // The arguments give name, affinity, not-null flag, primary-key position and default
        // value. userId has primary-key position 1 and every other column has 0, matching the
        // CREATE TABLE statement.
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsUser.put("alias_name", new TableInfo.Column("alias_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("is_biometric_registered", new TableInfo.Column("is_biometric_registered", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_biometric_enabled", new TableInfo.Column("is_biometric_enabled", "INTEGER", true, 0, null, 1));
        _columnsUser.put("failed_biometric_attempts", new TableInfo.Column("failed_biometric_attempts", "INTEGER", true, 0, null, 1));
        _columnsUser.put("encrypted_password", new TableInfo.Column("encrypted_password", "TEXT", true, 0, null, 1));
        _columnsUser.put("is_activated", new TableInfo.Column("is_activated", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_activation_properties_set", new TableInfo.Column("is_activation_properties_set", "INTEGER", true, 0, null, 1));
        _columnsUser.put("last_set_push_token", new TableInfo.Column("last_set_push_token", "TEXT", true, 0, null, 1));
        _columnsUser.put("activated_on", new TableInfo.Column("activated_on", "TEXT", true, 0, null, 1));
        _columnsUser.put("resync_counter", new TableInfo.Column("resync_counter", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);

        // Reads the live schema of User and compares it with the expected one. Any difference,
        // such as a missing or nullable column, fails validation with a message showing both.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.selrira.consors.model.databaseModel.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3bd19af375060e9e6598a1fb26a5905", "09cfc0bf47b56c6b7cd812421fb4b901");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is required to build the SQLite configuration. A null name is passed through,
    // which the SQLite helper treats as an in-memory database.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so the tracker watches the User table alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User");
  }

  @Override
  public void clearAllTables() {
    // Guards against running the synchronous delete on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      // endTransaction in the finally block commits only if this line was reached, so an exception
      // from the DELETE leaves the rows in place.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public UserDao userDao() {
    // The unlocked read serves every call after the first. The second check inside synchronized
    // stops two threads that both saw null from building two DAOs.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
