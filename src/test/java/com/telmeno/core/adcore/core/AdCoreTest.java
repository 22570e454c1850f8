package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import adservice.AdServiceStub;
import unnamed.AdRevenueTracker;
import unnamed.PrejudgeCallbackHolder;

@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {
    private static AdServiceStub service;
    private final List<String> events = new ArrayList<>();
    private Application app;

    @BeforeClass
    public static void startService() throws Exception {
        service = AdServiceStub.start(AdServiceStub.DATA_FILE);
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdCoreConfig.preInit(app, AdCoreParams.N().a());
    }

    /**
     * Job 1: the position's Baidu reward video loads, shows, rewards and closes; the caller hears each step.
     * Job 4: the show reaches the reporters: the day's ARPU (sum of eCPMs x 100 / 1000: 1.250) and the show count.
     */
    @Test
    public void rewardVideoLoadsShowsRewardsClosesAndIsReported() {
        AdWorker worker = new AdWorker(app, new SceneAdRequest("pos-reward"), null, new Recorder());
        worker.load();
        await("loaded");
        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "showed", "videoFinish", "rewardFinish", "reward", "closed"), events);
        assertEquals(12.5, worker.getAdInfo().getEcpm(), 0);
        BigDecimal arpu = new BigDecimal("1.250");
        for (int i = 0; i < 100 && !arpu.equals(AdRevenueTracker.getInstance().getArpu()); i++) {
            sleep();
        }
        assertEquals(arpu, AdRevenueTracker.getInstance().getArpu());
        assertEquals(1, ServiceManager.getService(ISdkConfigService.class).getAdShowTimes(app));
    }

    /** Job 2: a Baidu express ad loads into the caller's container and is shown (exposed) there. */
    @Test
    public void expressAdShowsInCallersContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-banner"), params, new Recorder());
        worker.load();
        await("loaded");
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "showed"), events);
    }

    /** Job 3: a position without sources, or whose only source's SDK answers an error, ends in onAdFailed. */
    @Test
    public void positionWithoutAdOrWithSdkErrorFails() {
        new AdWorker(app, new SceneAdRequest("pos-empty"), null, new Recorder()).load();
        await("failed");
        events.clear();
        AdWorker worker = new AdWorker(app, new SceneAdRequest("pos-no-slot"), null, new Recorder());
        worker.load();
        await("failed");
        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(List.of("failed", "showFailed"), events);
    }

    /** A source that has no ad hands the position on to the next source, whose ad the worker then holds. */
    @Test
    public void failingSourceFallsThroughToTheNext() {
        AdWorker worker = new AdWorker(app, new SceneAdRequest("pos-waterfall"), null, new Recorder());
        worker.load();
        await("loaded");
        assertEquals("baidu-reward-slot-2", worker.getLoader().getPositionId());
        assertEquals(List.of("loaded"), events);
    }

    /** Activation asks the ad service; the app's nature judge has the last word on the channel, which is kept. */
    @Test
    public void deviceActivationAnswersTheServiceAndTheAppsNatureJudgement() {
        AdCoreConfig.preInit(app, AdCoreParams.N().a((PrejudgeCallbackHolder) (prejudge, callback) -> callback.onResult(true)).a());
        AdCoreConfig.deviceActivate(1, bean -> events.add(bean.code + " " + bean.isNature()));
        await("200 true");
        assertTrue(DeviceActivateManager.getInstance().isNatureChannel());
    }

    private void await(String event) {
        for (int i = 0; i < 250 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private class Recorder implements IAdListener {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            events.add("failed");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdShowed() {
            events.add("showed");
        }

        @Override
        public void onAdShowFailed() {
            events.add("showFailed");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onSkippedVideo() {
            events.add("skipped");
        }

        @Override
        public void onVideoFinish() {
            events.add("videoFinish");
        }

        @Override
        public void onStimulateSuccess() {
            events.add("reward");
        }

        @Override
        public void onRewardFinish() {
            events.add("rewardFinish");
        }
    }
}
