/*
 * consume returns the wrapped value once and null on later calls, while the content field keeps
 * the value throughout.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SingleEventTest {

    @Test
    public void handsOutItsContentOnce() {
        SingleEvent<Integer> event = new SingleEvent<>(7);
        assertEquals(Integer.valueOf(7), event.consume());
        assertNull(event.consume());
        assertEquals(Integer.valueOf(7), event.content);
    }
}
