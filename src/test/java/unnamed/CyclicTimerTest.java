/*
 * Checks that a CyclicTimer stopped right after schedule never runs its task, even after the main
 * looper has been advanced past several of its 1000 ms periods.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CyclicTimerTest {

    /** The page-stay timer stopped before its start message is handled runs no tick. */
    @Test
    public void timerStoppedRightAfterItsStartRunsNoTick() {
        AdCoreConfig.preInit(RuntimeEnvironment.getApplication(), AdCoreParams.newBuilder().build());
        List<Long> ticks = new ArrayList<>();
        CyclicTimer timer = new CyclicTimer();
        timer.schedule(() -> ticks.add(System.currentTimeMillis()), 1000, 1000);
        timer.stop();
        // Five simulated seconds cover the 1000 ms timings about five times over, so any tick that
        // schedule queued and stop missed would show up in ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, ticks.size());
    }
}
