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

import l.s.f;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets userDao() read the field outside the lock and still see a fully built instance.
   */
  public volatile UserDao _userDao;

  @Override
  public l.u.a.c a(l.s.a_2 configuration) {
    final l.s.i_2 _openCallback = new l.s.i_2(configuration, new l.s.i_2.a_2(2) {
      @Override
      public void a(l.u.a.b _db) {
        _db.b("CREATE TABLE IF NOT EXISTS `User` (`userId` TEXT NOT NULL, `alias_name` TEXT NOT NULL, `is_biometric_registered` INTEGER NOT NULL, `is_biometric_enabled` INTEGER NOT NULL, `failed_biometric_attempts` INTEGER NOT NULL, `encrypted_password` TEXT NOT NULL, `is_activated` INTEGER NOT NULL, `is_activation_properties_set` INTEGER NOT NULL, `last_set_push_token` TEXT NOT NULL, `activated_on` TEXT NOT NULL, `resync_counter` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42; its hash matches the first string
        // passed with this callback.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3bd19af375060e9e6598a1fb26a5905')");
      }

      @Override
      public void b(l.u.a.b _db) {
        _db.b("DROP TABLE IF EXISTS `User`");
        // The null check lets the table drop run even when h_3 was never set.
        if (AppDatabase_Impl.this.h_3 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h_3.get(_i).b();
          }
        }
      }

      @Override
      public void c(l.u.a.b _db) {
      }

      @Override
      public void d(l.u.a.b _db) {
        // drop the FTS content sync triggers
        final List<String> _triggers = new ArrayList<String>();
        // Trigger names are collected and the cursor closed before any DROP, so sqlite_master is
        // not changed while it is still being read.
        final Cursor _cursor = _db.d("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // Only triggers with this prefix are dropped; all other triggers stay.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.b("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      @Override
      public l.s.i_2.b e(l.u.a.b _db) {
        // The expected schema has eleven NOT NULL columns, and userId alone is primary key at
        // position 1.
        final HashMap<String, l.s.p.c.a_2> _columnsUser = new HashMap<String, l.s.p.c.a_2>(11);
        _columnsUser.put("userId", new l.s.p.c.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsUser.put("alias_name", new l.s.p.c.a_2("alias_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("is_biometric_registered", new l.s.p.c.a_2("is_biometric_registered", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_biometric_enabled", new l.s.p.c.a_2("is_biometric_enabled", "INTEGER", true, 0, null, 1));
        _columnsUser.put("failed_biometric_attempts", new l.s.p.c.a_2("failed_biometric_attempts", "INTEGER", true, 0, null, 1));
        _columnsUser.put("encrypted_password", new l.s.p.c.a_2("encrypted_password", "TEXT", true, 0, null, 1));
        _columnsUser.put("is_activated", new l.s.p.c.a_2("is_activated", "INTEGER", true, 0, null, 1));
        _columnsUser.put("is_activation_properties_set", new l.s.p.c.a_2("is_activation_properties_set", "INTEGER", true, 0, null, 1));
        _columnsUser.put("last_set_push_token", new l.s.p.c.a_2("last_set_push_token", "TEXT", true, 0, null, 1));
        _columnsUser.put("activated_on", new l.s.p.c.a_2("activated_on", "TEXT", true, 0, null, 1));
        _columnsUser.put("resync_counter", new l.s.p.c.a_2("resync_counter", "INTEGER", true, 0, null, 1));
        // No foreign keys and no indices are expected, so any found on the table fail the check.
        final HashSet<l.s.p.c.b> _foreignKeysUser = new HashSet<l.s.p.c.b>(0);
        final HashSet<l.s.p.c.d_2> _indicesUser = new HashSet<l.s.p.c.d_2>(0);
        final l.s.p.c _infoUser = new l.s.p.c("User", _columnsUser, _foreignKeysUser, _indicesUser);

        // read the columns of the existing table
        final Cursor _columnCursor = _db.d("PRAGMA table_info(`" + "User" + "`)");
        final Map<String, l.s.p.c.a_2> _existingColumns = new HashMap<String, l.s.p.c.a_2>();
        try {
          // A table that does not exist gives no columns, so the map stays empty and the
          // comparison below fails.
          if (_columnCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnCursor.getColumnIndex("name");
            final int _typeIndex = _columnCursor.getColumnIndex("type");
            final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
            final int _pkIndex = _columnCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnCursor.getColumnIndex("dflt_value");
            while (_columnCursor.moveToNext()) {
              final String _name = _columnCursor.getString(_nameIndex);
              final String _type = _columnCursor.getString(_typeIndex);
              final boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnCursor.getInt(_pkIndex);
              final String _defaultValue = _columnCursor.getString(_defaultValueIndex);
              _existingColumns.put(_name, new l.s.p.c.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnCursor.close();
        }

        // read the foreign keys of the existing table
        final Set<l.s.p.c.b> _existingForeignKeys = new HashSet<l.s.p.c.b>();
        final Cursor _foreignKeyCursor = _db.d("PRAGMA foreign_key_list(`" + "User" + "`)");
        try {
          final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
          // The mappings are read from the whole cursor before the loop moves it with
          // moveToPosition.
          final List<l.s.p.c.c_2> _mappings = l.s.p.c.a(_foreignKeyCursor);
          final int _count = _foreignKeyCursor.getCount();
          for (int _i = 0; _i < _count; _i++) {
            _foreignKeyCursor.moveToPosition(_i);
            // A key over several columns has one row per column; only the seq 0 row adds it, with
            // all its columns gathered by id. A two-column key with id 0 has rows seq 0 and seq 1
            // and is added once, with both columns.
            if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeyCursor.getInt(_idIndex);
              final List<String> _fromColumns = new ArrayList<String>();
              final List<String> _toColumns = new ArrayList<String>();
              for (l.s.p.c.c_2 _mapping : _mappings) {
                if (_mapping.a == _id) {
                  _fromColumns.add(_mapping.c);
                  _toColumns.add(_mapping.d);
                }
              }
              _existingForeignKeys.add(new l.s.p.c.b(_foreignKeyCursor.getString(_tableIndex),
                  _foreignKeyCursor.getString(_onDeleteIndex), _foreignKeyCursor.getString(_onUpdateIndex),
                  _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }

        // read the indices of the existing table, null if they cannot be read
        final Cursor _indexCursor = _db.d("PRAGMA index_list(`" + "User" + "`)");
        HashSet<l.s.p.c.d_2> _existingIndices;
        try {
          final int _nameIndex = _indexCursor.getColumnIndex("name");
          final int _originIndex = _indexCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
          if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
            _existingIndices = null;
          } else {
            _existingIndices = new HashSet<l.s.p.c.d_2>();
            while (_indexCursor.moveToNext()) {
              // Only indices with origin "c", made by CREATE INDEX, are compared; those from
              // UNIQUE or PRIMARY KEY constraints are skipped.
              if (!"c".equals(_indexCursor.getString(_originIndex))) {
                continue;
              }
              final l.s.p.c.d_2 _index = l.s.p.c.a(_db, _indexCursor.getString(_nameIndex),
                  _indexCursor.getInt(_uniqueIndex) == 1);
              // One index that cannot be read makes the whole set null rather than a partial set.
              if (_index == null) {
                _existingIndices = null;
                break;
              }
              _existingIndices.add(_index);
            }
          }
        } finally {
          _indexCursor.close();
        }

        final l.s.p.c _existingUser = new l.s.p.c("User", _existingColumns, _existingForeignKeys, _existingIndices);
        // On mismatch the result is false and the message lists the expected and found schemas, so
        // a failed check shows which part differs.
        if (! _infoUser.equals(_existingUser)) {
          return new l.s.i_2.b(false, "User(com.selrira.consors.model.databaseModel.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        return new l.s.i_2.b(true, null);
      }
    }, "c3bd19af375060e9e6598a1fb26a5905", "09cfc0bf47b56c6b7cd812421fb4b901");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context throws here, after the open callback is built but before any helper is
    // created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final l.u.a.c.b _sqliteConfig = new l.u.a.c.b(_context, _name, _openCallback);
    final l.u.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public f d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are given; "User" is the only table passed.
    return new f(this, _shadowTablesMap, _viewTables, "User");
  }

  @Override
  public UserDao userDao() {
    // Checked once without the lock and again inside it, so at most one UserDaoImpl is created per
    // database.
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
