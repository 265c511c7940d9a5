/*
 * Opens an SQLCipher-encrypted database through the androidx SupportSQLiteOpenHelper interface.
 * The constructor loads the native libraries and wraps an anonymous SQLCipher helper whose
 * lifecycle hooks forward to the given callback. The read and write getters then open the database
 * with the stored passphrase, which is what runs those hooks.
 */
package app.db.sqlcipher;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * A SupportSQLiteOpenHelper over SQLCipher's SQLiteOpenHelper: the database is opened with the
 * passphrase, and Room's callback is handed SQLCipher's database, itself a SupportSQLiteDatabase.
 * A non-null cipherConfig is run as SQL on each open, after the key.
 */
public class SqlCipherOpenHelper implements SupportSQLiteOpenHelper {

    public final SQLiteOpenHelper delegate;
    /**
     * Kept for the helper's whole life, because every getWritableDatabase and getReadableDatabase
     * call passes it again.
     */
    public final char[] passphrase;

    public SqlCipherOpenHelper(Context context, String name, final Callback callback, char[] passphrase, final String cipherConfig) {
        // The native libraries must be loaded before any SQLCipher helper or database is created.
        SQLiteDatabase.loadLibs(context);
        this.passphrase = passphrase;
        // callback.version is the schema version that SQLCipher compares with the stored one to
        // choose between onCreate, onUpgrade and onDowngrade.
        this.delegate = new SQLiteOpenHelper(context, name, null, callback.version) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                // cipherConfig runs before callback.onConfigure, so its settings are already in
                // place when the callback runs.
                if (cipherConfig != null) {
                    db.execSQL(cipherConfig);
                }
                callback.onConfigure(db);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onDowngrade(db, oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(db);
            }
        };
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        // Opening may run onConfigure, then onCreate or onUpgrade, then onOpen on the calling
        // thread before this returns.
        return delegate.getWritableDatabase(passphrase);
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return delegate.getReadableDatabase(passphrase);
    }

    @Override
    public void close() {
        delegate.close();
    }
}
