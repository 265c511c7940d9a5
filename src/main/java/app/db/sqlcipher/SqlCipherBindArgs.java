/*
 * Records bound values in memory and sends nothing to any statement. Each bind call stores its
 * value in a SparseArray keyed by parameter index and replaces any earlier value at that index;
 * clearBindings and close both empty the array.
 */
package app.db.sqlcipher;

import android.util.SparseArray;

public class SqlCipherBindArgs implements androidx.sqlite.db.SupportSQLiteProgram {

    public SparseArray<Object> bindArgs = new SparseArray<>();

    @Override
    public void clearBindings() {
        bindArgs.clear();
    }

    @Override
    public void close() {
        bindArgs.clear();
    }

    @Override
    public void bindNull(int index) {
        // SparseArray.put keeps an entry holding null, so the index stays present as bound while
        // get returns null for it.
        bindArgs.put(index, null);
    }

    @Override
    public void bindDouble(int index, double value) {
        bindArgs.put(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        bindArgs.put(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        bindArgs.put(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bindArgs.put(index, value);
    }
}
