package app.db.sqlcipher;

import android.util.SparseArray;

/**
 * Records bindings keyed by index. A later bind to the same index replaces the earlier value.
 */
public class SqlCipherBindArgs implements l.u.a.d_2 {

    public SparseArray<Object> bindArgs = new SparseArray<>();

    @Override
    public void close() {
        // Clearing lets the object be refilled.
        bindArgs.clear();
    }

    @Override
    public void a(int index) {
        bindArgs.put(index, null);
    }

    @Override
    public void a(int index, double value) {
        bindArgs.put(index, value);
    }

    @Override
    public void a(int index, long value) {
        bindArgs.put(index, value);
    }

    @Override
    public void a(int index, String value) {
        bindArgs.put(index, value);
    }

    @Override
    public void a(int index, byte[] value) {
        bindArgs.put(index, value);
    }
}
