package app.db.sqlcipher;

import net.sqlcipher.database.SQLiteProgram;

/**
 * Forwards each bind unchanged to the wrapped program, so indexes follow SQLite's 1-based
 * parameter numbering.
 */
public class SqlCipherProgram implements l.u.a.d_2 {

    public final SQLiteProgram program;

    public SqlCipherProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void a(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void a(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void a(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void a(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void a(int index) {
        program.bindNull(index);
    }

    @Override
    public void close() {
        // This also closes the wrapped program.
        program.close();
    }
}
