/*
 * Builds an AndroidX open helper for encrypted databases by giving each new SqlCipherOpenHelper
 * the configuration's context, name and callback, plus the passphrase held here.
 */
package app.db.sqlcipher;

public class SqlCipherOpenHelperFactory implements androidx.sqlite.db.SupportSQLiteOpenHelper.Factory {

    public final char[] passphrase;
    public final String cipherConfig;

    public SqlCipherOpenHelperFactory(char[] passphrase) {
        // The array is stored as given, without a copy, and this constructor leaves cipherConfig
        // null.
        this.passphrase = passphrase;
        this.cipherConfig = null;
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration) {
        return new SqlCipherOpenHelper(
                configuration.context,
                configuration.name,
                configuration.callback,
                passphrase,
                cipherConfig
        );
    }
}
