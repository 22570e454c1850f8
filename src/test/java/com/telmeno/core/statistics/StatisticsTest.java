package com.telmeno.core.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import adservice.AdServiceStub;
import adservice.AdTestRule;
import unnamed.StatManager;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private static final List<JSONObject> THIRD_PARTY_EVENTS = new CopyOnWriteArrayList<>();
    @Rule
    public final AdTestRule ad = new AdTestRule(AdServiceStub.DATA_FILE);
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app); // what utilcode's provider of the manifest does at the app's start on a device
        THIRD_PARTY_EVENTS.clear();
        try {
            startCore();
        } catch (NullPointerException heartbeatStopped) {
            // the last step of the core's start, see heartbeatStartStopsOnTheHiddenSchedulerName
        }
    }

    /**
     * Stopped by a hidden string: the core's start ends by starting the statistics' heartbeat; its scheduler's
     * name is "", for which SchedulerRegistry gives no AlarmScheduler, so the start throws a NullPointerException.
     */
    @Test
    public void heartbeatStartStopsOnTheHiddenSchedulerName() {
        assertThrows(NullPointerException.class, this::startCore);
    }

    private void startCore() {
        AdCoreConfig.init(app, AdCoreParams.newBuilder().setThirdPartyStatisticsClass(Recorder.class).setLaunchActivityClass(Activity.class).build());
    }

    /**
     * A shown ad yields its statistics event, built on the common device fields, which the core hands to the
     * app's third-party statistics. Every key is "" at run time, so each field overwrites the last: the payload keeps
     * one field, the last common one (true).
     */
    @Test
    public void shownAdProducesItsStatisticsEvent() throws Exception {
        AdWorker worker = new AdWorker(app, new SceneAdRequest("pos-reward"), null, null);
        worker.load();
        await(() -> worker.getLoader() != null);
        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        // the core's start also reports the device fingerprint's two deliveries (their source under "": 1, 0)
        assertEquals(THIRD_PARTY_EVENTS.toString(), 1,
                THIRD_PARTY_EVENTS.stream().filter(event -> Boolean.TRUE.equals(event.opt(""))).count());
    }

    /** Events wait in the store; the 20th sends the 20 as one batch, and a later one goes after the idle 15 s. */
    @Test
    public void storedEventsAreUploadedInBatchesOfTwentyOrAfterTheIdleDelay() throws Exception {
        int from = ad.service().getRequestBodies().size();
        StatCacheNetController controller = new StatCacheNetController(app);
        await(() -> pending() == 0);
        for (int i = 0; i < 19; i++) {
            controller.track("", new JSONObject().put("", i));
        }
        await(() -> pending() == 19);
        controller.track("", new JSONObject().put("", 19));
        await(() -> pending() == 0 && batchOf(20, from) >= 0);

        int after = batchOf(20, from) + 1;
        controller.track("", new JSONObject().put("", 20));
        await(() -> pending() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        await(() -> pending() == 0 && batchOf(1, after) >= 0);
    }

    /**
     * The upload filter drops an event. Every event's name is "", one of the names checked for a value: an
     * event whose value ("" key) is 0 or missing is dropped, one with a value is stored.
     */
    @Test
    public void filteredEventIsNotStored() throws Exception {
        StatManager statManager = StatManager.getInstance(app);
        int before = contents("", 0).size();
        statManager.track("", new JSONObject());
        statManager.track("", new JSONObject().put("", 0));
        statManager.track("", new JSONObject().put("", 7));
        await(() -> contents("", before).size() == 1);
        assertEquals(List.of("{\"\":7}"), contents("", before));
    }

    /**
     * The launch activity's time in the foreground is reported after the first minute and when the app leaves.
     * The tracker reads System.currentTimeMillis(), which follows Robolectric's clock in instrumented classes.
     */
    @Test
    @Config(instrumentedPackages = "unnamed")
    public void timeOnTheLaunchPageIsReportedAcrossResumeAndPause() throws Exception {
        int before = contents("page_stay", 0).size();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(() -> contents("page_stay", before).size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        page.pause().stop();
        await(() -> contents("page_stay", before).size() == 2);
        List<String> reports = contents("page_stay", before);
        assertEquals(60000, new JSONObject(reports.get(0)).getLong("duration"), 100);
        assertEquals(30000, new JSONObject(reports.get(1)).getLong("duration"), 100);
    }

    /** The index of the first upload received from {@code from} on that holds {@code size} events, or -1. */
    private int batchOf(int size, int from) {
        List<String> bodies = ad.service().getRequestBodies();
        for (int i = from; i < bodies.size(); i++) {
            try {
                if (new JSONObject(bodies.get(i)).getJSONArray("").length() == size) {
                    return i;
                }
            } catch (JSONException notABatch) {
                // another request to the service
            }
        }
        return -1;
    }

    private static int pending() throws Exception {
        return onWorker(() -> StatRepository.getDao().countStats());
    }

    /** The stored contents of the events of the name, after the first {@code skip} of them. */
    private static List<String> contents(String event, int skip) throws Exception {
        return onWorker(() -> {
            List<String> contents = new ArrayList<>();
            try (Cursor cursor = StatRepository.getDatabase().query(
                    "SELECT content FROM stat WHERE eventName = ? ORDER BY id", new Object[]{event})) {
                while (cursor.moveToNext()) {
                    contents.add(cursor.getString(0));
                }
            }
            return contents.subList(Math.min(skip, contents.size()), contents.size());
        });
    }

    /** The store refuses the main thread. */
    private static <T> T onWorker(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    private static void await(Check check) throws Exception {
        for (int i = 0; i < 250 && !check.ok(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(check.ok());
    }

    private interface Check {
        boolean ok() throws Exception;
    }

    /** The app's third-party statistics, as the core's parameters name it. */
    public static class Recorder implements IThirdPartyStatistics {
        @Override
        public void execUpload(Context context, String event, JSONObject params) {
            THIRD_PARTY_EVENTS.add(params);
        }
    }
}
