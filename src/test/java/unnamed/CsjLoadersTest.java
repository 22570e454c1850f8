package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import adservice.AdServiceStub;

/** The CSJ ads asked for through AdWorker: the ad type of the position's item chooses the CSJ loader. */
@RunWith(RobolectricTestRunner.class)
public class CsjLoadersTest {
    private static final String DATA_FILE = "stubs/adservice/ad-service-csj.json";
    private static AdServiceStub service;
    private final List<String> events = new ArrayList<>();
    private final IAdListener recorder = (IAdListener) Proxy.newProxyInstance(IAdListener.class.getClassLoader(),
            new Class<?>[]{IAdListener.class}, (proxy, method, args) -> events.add(method.getName()) ? null : null);
    private Activity activity;
    private FrameLayout container;

    @BeforeClass
    public static void startService() throws Exception {
        service = AdServiceStub.start(DATA_FILE);
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Before
    public void setUp() {
        AdCoreConfig.preInit(RuntimeEnvironment.getApplication(), AdCoreParams.N().a());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void rewardVideoShowsRewardsAndCloses() {
        loadAndShow("pos-csj-reward");
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish", "onStimulateSuccess", "onRewardFinish",
                "onAdClosed"), events);
    }

    @Test
    public void fullScreenVideoShowsAndCloses() {
        loadAndShow("pos-csj-full");
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish", "onRewardFinish", "onAdClosed"), events);
    }

    @Test
    public void splashShowsInTheContainerAndCloses() {
        loadAndShow("pos-csj-splash");
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onAdClosed"), events);
    }

    @Test
    public void feedAdIsRenderedInTheContainer() {
        loadAndShow("pos-csj-feed");
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdLoaded", "onAdShowed"), events);
    }

    @Test
    public void drawAdIsRenderedInTheContainer() {
        loadAndShow("pos-csj-draw");
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdLoaded", "onAdShowed"), events);
    }

    @Test
    public void expressBannerShowsInTheContainer() {
        loadAndShow("pos-csj-banner");
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdLoaded", "onAdShowed"), events);
    }

    /** A bidding source sends the SDK's token to the host setting and loads with the answer's markup at its price. */
    @Test
    public void biddingLoadsAtTheHostsPrice() throws Exception {
        service.stop();
        service = AdServiceStub.start("stubs/adservice/ad-service-csj-bid.json");
        try {
            AdWorker worker = loadAndShow("pos-csj-bidding");
            assertEquals(1500, worker.getAdInfo().getEcpm(), 0);
        } finally {
            service.stop();
            service = AdServiceStub.start(DATA_FILE);
        }
    }

    /** An answer without a bid ends the position in the caller's onAdFailed. */
    @Test
    public void emptyBidAnswerFails() {
        new AdWorker(activity, new SceneAdRequest("pos-csj-bidding"), null, recorder).load();
        await("onAdFailed");
        assertEquals(List.of("onAdFailed"), events);
    }

    private AdWorker loadAndShow(String position) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, recorder);
        worker.load();
        await("onAdLoaded");
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return worker;
    }

    private void await(String event) {
        for (int i = 0; i < 250 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }
}
