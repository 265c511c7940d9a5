// Stands in for SQLCipher for Android 4.x (net.zetetic:android-database-sqlcipher), the members the
// app calls: its native library does not load on the JVM. Each call is handed on to the framework's
// android.database.sqlite through androidx.sqlite's framework helper. The passphrase is taken and
// not applied: the database is not encrypted.
package net.sqlcipher.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/** As in SQLCipher 4.x, the database is a SupportSQLiteDatabase. */
class SQLiteDatabase internal constructor(database: SupportSQLiteDatabase) : SupportSQLiteDatabase by database {
    interface CursorFactory

    companion object {
        /** SQLCipher loads its native library here; the framework's SQLite needs none. */
        @JvmStatic
        fun loadLibs(context: Context) {}
    }
}

abstract class SQLiteOpenHelper(context: Context, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) {
    private val helper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(object : SupportSQLiteOpenHelper.Callback(version) {
            override fun onConfigure(db: SupportSQLiteDatabase) = this@SQLiteOpenHelper.onConfigure(SQLiteDatabase(db))
            override fun onCreate(db: SupportSQLiteDatabase) = this@SQLiteOpenHelper.onCreate(SQLiteDatabase(db))
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
                this@SQLiteOpenHelper.onUpgrade(SQLiteDatabase(db), oldVersion, newVersion)
            override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
                this@SQLiteOpenHelper.onDowngrade(SQLiteDatabase(db), oldVersion, newVersion)
            override fun onOpen(db: SupportSQLiteDatabase) = this@SQLiteOpenHelper.onOpen(SQLiteDatabase(db))
        }).build())

    fun getWritableDatabase(password: CharArray): SQLiteDatabase = SQLiteDatabase(helper.writableDatabase)
    fun getReadableDatabase(password: CharArray): SQLiteDatabase = SQLiteDatabase(helper.readableDatabase)
    fun getDatabaseName(): String? = helper.databaseName
    fun setWriteAheadLoggingEnabled(enabled: Boolean) = helper.setWriteAheadLoggingEnabled(enabled)
    fun close() = helper.close()

    open fun onConfigure(db: SQLiteDatabase) {}
    abstract fun onCreate(db: SQLiteDatabase)
    abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    open fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    open fun onOpen(db: SQLiteDatabase) {}
}

/** The types the app's SqlCipherProgram and SqlCipherStatement wrap; as in SQLCipher 4.x, they are SupportSQLite ones. */
abstract class SQLiteProgram : SupportSQLiteProgram {
    abstract override fun close() // declares no IOException, as SQLCipher's does
}

abstract class SQLiteStatement : SQLiteProgram(), SupportSQLiteStatement
