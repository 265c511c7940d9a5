/*
 * Adapts a SQLCipher SQLiteProgram to the AndroidX SupportSQLiteProgram interface. Each bind,
 * clear and close call goes unchanged, with the same parameter index, to the wrapped program,
 * which does the actual binding.
 */
package app.db.sqlcipher;

import net.sqlcipher.database.SQLiteProgram;

public class SqlCipherProgram implements androidx.sqlite.db.SupportSQLiteProgram {

    public final SQLiteProgram program;

    public SqlCipherProgram(SQLiteProgram program) {
        // SqlCipherStatement passes its statement here, so the bind methods below also serve
        // statements.
        this.program = program;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void clearBindings() {
        program.clearBindings();
    }

    @Override
    public void close() {
        program.close();
    }
}
