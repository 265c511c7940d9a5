/*
 * Wraps a value that can be taken once: the first consume() returns it and every later call
 * returns null, even when the value itself was null.
 */
package app.util;

public class SingleEvent<T> {
    public boolean consumed;
    public final T content;

    public SingleEvent(T t) {
        content = t;
    }

    public final T consume() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return content;
    }
}
