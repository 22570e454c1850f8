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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import adservice.AdServiceStub;
import adservice.AdTestRule;
import unnamed.AdRevenueTracker;
import unnamed.LoggingAdListener;

@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {
    @Rule
    public final AdTestRule ad = new AdTestRule(AdServiceStub.DATA_FILE);
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdCoreConfig.preInit(app, AdCoreParams.newBuilder().build());
    }

    /**
     * The position's Baidu reward video loads, shows, rewards and closes; the caller hears each step.
     * The show reaches the reporters: the day's ARPU (sum of eCPMs x 100 / 1000: 1.250) and the show count.
     */
    @Test
    public void rewardVideoLoadsShowsRewardsClosesAndIsReported() {
        AdWorker worker = new AdWorker(app, new SceneAdRequest("pos-reward"), null, ad.listener);
        worker.load();
        ad.await("onAdLoaded");
        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish", "onRewardFinish", "onStimulateSuccess",
                "onAdClosed"), ad.events);
        assertEquals(12.5, worker.getLoadedAdInfo().getEcpm(), 0);
        BigDecimal arpu = new BigDecimal("1.250");
        for (int i = 0; i < 100 && !arpu.equals(AdRevenueTracker.getInstance().getArpu()); i++) {
            sleep();
        }
        assertEquals(arpu, AdRevenueTracker.getInstance().getArpu());
        assertEquals(1, ServiceManager.getService(ISdkConfigService.class).getAdShowTimes(app));
    }

    /** A Baidu express ad loads into the caller's container and is shown (exposed) there. */
    @Test
    public void expressAdShowsInCallersContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-banner"), params, ad.listener);
        worker.load();
        ad.await("onAdLoaded");
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdLoaded", "onAdShowed"), ad.events);
    }

    /** A position without sources, or whose only source's SDK answers an error, ends in onAdFailed. */
    @Test
    public void positionWithoutAdOrWithSdkErrorFails() {
        new AdWorker(app, new SceneAdRequest("pos-empty"), null, ad.listener).load();
        ad.await("onAdFailed");
        ad.events.clear();
        AdWorker worker = new AdWorker(app, new SceneAdRequest("pos-no-slot"), null, ad.listener);
        worker.load();
        ad.await("onAdFailed");
        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(List.of("onAdFailed", "onAdShowFailed"), ad.events);
    }

    /**
     * The last source tells its failure after handing on (GDT's interstitial with no activity to show in): the caller
     * hears that failure's message (hidden: "") rather than none.
     */
    @Test
    public void lastSourcesFailureMessageReachesTheCaller() {
        AtomicReference<String> message = new AtomicReference<>();
        new AdWorker(app, new SceneAdRequest("pos-gdt-interstitial"), null, new LoggingAdListener() {
            @Override
            public void onAdFailed(String msg) {
                message.set(msg);
                ad.events.add("onAdFailed");
            }
        }).load();
        ad.await("onAdFailed");
        assertEquals("", message.get());
    }

    /** A source that has no ad hands the position on to the next source, whose ad the worker then holds. */
    @Test
    public void failingSourceFallsThroughToTheNext() {
        AdWorker worker = new AdWorker(app, new SceneAdRequest("pos-waterfall"), null, ad.listener);
        worker.load();
        ad.await("onAdLoaded");
        assertEquals("baidu-reward-slot-2", worker.getLoader().getPositionId());
        assertEquals(List.of("onAdLoaded"), ad.events);
    }

    /** Activation asks the ad service; the app's nature judge has the last word on the channel, which is kept. */
    @Test
    public void deviceActivationAnswersTheServiceAndTheAppsNatureJudgement() {
        AdCoreConfig.preInit(app, AdCoreParams.newBuilder().setPrejudgeCallbackHolder((prejudge, callback) -> callback.onResult(true)).build());
        AdCoreConfig.deviceActivate(1, bean -> ad.events.add(bean.code + " " + bean.isNature()));
        ad.await("200 true");
        assertTrue(DeviceActivateManager.getInstance().isNatureChannel());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
