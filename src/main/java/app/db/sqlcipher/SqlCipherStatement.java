/*
 * Exposes a SQLCipher SQLiteStatement as an AndroidX SupportSQLiteStatement. Binding comes from
 * the SqlCipherProgram parent, and each execute or query method forwards to the same statement
 * object.
 */
package app.db.sqlcipher;

import net.sqlcipher.database.SQLiteStatement;

public class SqlCipherStatement extends SqlCipherProgram implements androidx.sqlite.db.SupportSQLiteStatement {
    public final SQLiteStatement sqliteStatement;

    public SqlCipherStatement(SQLiteStatement sqliteStatement) {
        super(sqliteStatement);
        // The same object is also kept under its own type because the parent's field is only a
        // SQLiteProgram, which lacks the execute and query methods.
        this.sqliteStatement = sqliteStatement;
    }

    @Override
    public int executeUpdateDelete() {
        return sqliteStatement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return sqliteStatement.executeInsert();
    }

    @Override
    public void execute() {
        sqliteStatement.execute();
    }

    @Override
    public long simpleQueryForLong() {
        return sqliteStatement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return sqliteStatement.simpleQueryForString();
    }
}
