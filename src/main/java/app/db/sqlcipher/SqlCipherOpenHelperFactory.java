package app.db.sqlcipher;

public class SqlCipherOpenHelperFactory implements l.u.a.c.c_2 {

    public final char[] passphrase;
    public final String cipherConfig;

    public SqlCipherOpenHelperFactory(char[] passphrase) {
        this.passphrase = passphrase;
        // This constructor always leaves cipherConfig null. The passphrase array is kept, not
        // copied, so later edits reach every helper created afterwards.
        this.cipherConfig = null;
    }

    @Override
    public l.u.a.c a(l.u.a.c.b configuration) {
        return new SqlCipherOpenHelper(
                configuration.a,
                configuration.b,
                configuration.c,
                passphrase,
                cipherConfig
        );
    }
}
