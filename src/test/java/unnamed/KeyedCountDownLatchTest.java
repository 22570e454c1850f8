package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KeyedCountDownLatchTest {

    /** A key done twice counts once: the wait ends only when every expected key is done. */
    @Test
    public void eachKeyCountsOnce() throws Exception {
        KeyedCountDownLatch latch = new KeyedCountDownLatch(2);
        latch.markDone(1);
        latch.markDone(1);
        assertFalse(latch.await(10, TimeUnit.MILLISECONDS));
        latch.markDone(2);
        assertTrue(latch.await(10, TimeUnit.MILLISECONDS));
    }
}
