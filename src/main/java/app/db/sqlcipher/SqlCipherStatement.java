package app.db.sqlcipher;

import net.sqlcipher.database.SQLiteStatement;

public class SqlCipherStatement extends SqlCipherProgram implements l.u.a.f {
    /**
     * Kept alongside the superclass field so the statement-only execute methods can be reached.
     */
    public final SQLiteStatement sqliteStatement;

    public SqlCipherStatement(SQLiteStatement sqliteStatement) {
        super(sqliteStatement);
        this.sqliteStatement = sqliteStatement;
    }

    @Override
    public int i() {
        // Returns the number of rows changed.
        return sqliteStatement.executeUpdateDelete();
    }

    @Override
    public long j() {
        // Returns the new row id.
        return sqliteStatement.executeInsert();
    }
}
