/*
 * Loads and shows ads through AdWorker for positions described in a JSON stub that AdTestRule is
 * given, and checks the callback names the rule records in ad.events, in order. For inline types
 * the tests also check that exactly one view was added to the container. setUp pre-initialises
 * AdCoreConfig and sets an empty FrameLayout as the Activity's content; loadAndShow passes it as
 * the banner container, waits for onAdLoaded, shows, and runs the main looper so later events are
 * recorded before the assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import adservice.AdTestRule;

/** The CSJ ads asked for through AdWorker: the ad type of the position's item chooses the CSJ loader. */
@RunWith(RobolectricTestRunner.class)
public class CsjLoadersTest {
    /**
     * Built with the default stub path; the bidding test swaps the stub through restart before it
     * loads.
     */
    @Rule
    public final AdTestRule ad = new AdTestRule("stubs/adservice/ad-service-csj.json");
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        AdCoreConfig.preInit(RuntimeEnvironment.getApplication(), AdCoreParams.newBuilder().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The container starts empty, so a child count of 1 means the ad added exactly one view.
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void rewardVideoShowsRewardsAndCloses() {
        loadAndShow("pos-csj-reward");
        // The reward type adds onStimulateSuccess between onVideoFinish and onRewardFinish, which
        // the full-screen list below lacks.
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish", "onStimulateSuccess", "onRewardFinish",
                "onAdClosed"), ad.events);
    }

    @Test
    public void fullScreenVideoShowsAndCloses() {
        loadAndShow("pos-csj-full");
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish", "onRewardFinish", "onAdClosed"), ad.events);
    }

    @Test
    public void splashShowsInTheContainerAndCloses() {
        loadAndShow("pos-csj-splash");
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onAdClosed"), ad.events);
    }

    @Test
    public void feedAdIsRenderedInTheContainer() {
        loadAndShow("pos-csj-feed");
        assertEquals(1, container.getChildCount());
        // No onAdClosed is expected for feed, draw or banner, since nothing closes them within the
        // test.
        assertEquals(List.of("onAdLoaded", "onAdShowed"), ad.events);
    }

    @Test
    public void drawAdIsRenderedInTheContainer() {
        loadAndShow("pos-csj-draw");
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdLoaded", "onAdShowed"), ad.events);
    }

    @Test
    public void expressBannerShowsInTheContainer() {
        loadAndShow("pos-csj-banner");
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdLoaded", "onAdShowed"), ad.events);
    }

    /** A bidding source sends the SDK's token to the host setting and loads with the answer's markup at its price. */
    @Test
    public void biddingLoadsAtTheHostsPrice() throws Exception {
        // Swaps to the bidding stub before the position is loaded, so the load uses it.
        ad.restart("stubs/adservice/ad-service-csj-bid.json");
        AdWorker worker = loadAndShow("pos-csj-bidding");
        // A delta of 0 means the loaded ad's ecpm must be exactly 1500.
        assertEquals(1500, worker.getLoadedAdInfo().getEcpm(), 0);
    }

    /** An answer without a bid ends the position in the caller's onAdFailed. */
    @Test
    public void emptyBidAnswerFails() {
        // Loads only, with null params and no container, since a failing position is never shown.
        new AdWorker(activity, new SceneAdRequest("pos-csj-bidding"), null, ad.listener).load();
        ad.await("onAdFailed");
        // onAdFailed must be the only event: nothing loaded before the failure.
        assertEquals(List.of("onAdFailed"), ad.events);
    }

    private AdWorker loadAndShow(String position) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, ad.listener);
        worker.load();
        // Showing before onAdLoaded would find nothing loaded, so loading is awaited first.
        ad.await("onAdLoaded");
        worker.show(activity);
        // Runs the tasks that show posted to the main looper, so the show and close events are in
        // ad.events before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return worker;
    }
}
