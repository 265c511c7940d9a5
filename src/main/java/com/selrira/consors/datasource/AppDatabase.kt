package com.selrira.consors.datasource

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.login.UserDao
import app.db.sqlcipher.SqlCipherOpenHelperFactory

/**
 * Database implementation.
 */

abstract class AppDatabase : RoomDatabase() {
    companion object {

        /**
         * encryption key
         */
        var encryptionKey = ""

        /** Sets the key before the first open (MainActivity.onCreate). */
        fun setKey(key: String) { encryptionKey = key }

        fun getDatabaseKey() = encryptionKey

        // Open helper factory that encrypts the database with the key set at the time it is read
        val cipherKey: SqlCipherOpenHelperFactory get() = SqlCipherOpenHelperFactory(encryptionKey.toCharArray())

        /**
         * Migration from version 1 to version 2
         * Add resync_counter column
         */
        val Migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL needs the DEFAULT so SQLite can add the column to a table that already
                // has rows; those rows get a resync_counter of 0.
                database.execSQL("ALTER TABLE user ADD COLUMN resync_counter INTEGER NOT NULL DEFAULT 0")
            }
        }

        var instance: AppDatabase? = null
        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            // The first call builds the database and later calls return that same instance, so the
            // context passed to later calls is not used.
            if (instance == null) {
                instance =
                    Room.databaseBuilder(context, AppDatabase::class.java, "ast_database")
                        .addMigrations(Migration1To2)
                        .openHelperFactory(cipherKey)
                        .build()
            }
            return instance!!
        }
    }

    /**
     * Get the interface for user operations
     */
    abstract fun userDao(): UserDao
}
