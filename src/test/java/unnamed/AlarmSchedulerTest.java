/*
 * Checks under Robolectric that a one-shot job asked of the "heartbeat" AlarmScheduler neither
 * runs nor leaves an alarm behind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    /** The alarm job stops: the scheduler's AlarmManager comes from getSystemService(""), which is null. */
    @Test
    public void alarmIsNotScheduledBecauseTheHiddenServiceNameGivesNoAlarmManager() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> fired = new ArrayList<>();
        AlarmScheduler scheduler = SchedulerRegistry.getInstance(app).getManager("heartbeat");
        // fired::add records each callback; id 4 is what isScheduled is asked about below.
        scheduler.scheduleOnce(4, 1000, true, fired::add);

        // A full minute on the main looper is far past the 1000 passed to scheduleOnce, so any
        // delayed task would have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(scheduler.isScheduled(4));
        // Robolectric's shadow of the real AlarmManager holds no pending alarm.
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        assertEquals(0, fired.size());
    }
}
