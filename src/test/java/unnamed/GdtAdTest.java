package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdTemplate;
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

import java.util.ArrayList;
import java.util.List;

import adservice.AdServiceStub;
import adservice.AdTestRule;

/**
 * GDT ads. Through AdWorker, GDT gets the ad types the Baidu factory (asked first, every source type being "") leaves:
 * 22 (reward video) and 23 (full-screen interstitial). The other kinds are made by AdFactory as the core calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdTest {
    @Rule
    public final AdTestRule ad = new AdTestRule(AdServiceStub.DATA_FILE);
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        AdCoreConfig.preInit(RuntimeEnvironment.getApplication(), AdCoreParams.newBuilder().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** A GDT reward video position loads, shows, rewards and closes; the caller hears each step. */
    @Test
    public void rewardVideoThroughAdWorker() {
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-gdt-reward"), null, ad.listener);
        worker.load();
        ad.await("onAdLoaded");
        worker.show(activity);
        idle();
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish", "onStimulateSuccess", "onRewardFinish",
                "onAdClosed"), ad.events);
    }

    /** A GDT full-screen interstitial position loads, shows, plays and closes. */
    @Test
    public void interstitialThroughAdWorker() {
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-gdt-interstitial"), null, ad.listener);
        worker.load();
        ad.await("onAdLoaded");
        worker.show(activity);
        idle();
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish", "onRewardFinish", "onAdClosed"), ad.events);
    }

    /** The SDK's error (a GDT slot without id) ends in the caller's failure callback. */
    @Test
    public void sdkErrorEndsInFailure() {
        new AdWorker(activity, new SceneAdRequest("pos-gdt-no-slot"), null, ad.listener).load();
        ad.await("onAdFailed");
        assertEquals(List.of("onAdFailed"), ad.events);
    }

    /** Type 10, a native ad: the core's template shows its title (then description, button) and it is exposed. */
    @Test
    public void nativeAdShowsInTheContainer() {
        loadAndShow(10);
        List<String> texts = new ArrayList<>();
        texts(container, texts);
        assertEquals(List.of("gdt-slot-10", "", ""), texts);
        assertEquals(List.of("onAdLoaded", "onAdShowed"), ad.events);
    }

    /** Type 7, a banner: its view goes into the caller's container and is exposed there. */
    @Test
    public void bannerShowsInTheContainer() {
        loadAndShow(7);
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdLoaded", "onAdShowed"), ad.events);
    }

    /** Type 13, a splash: shown in the container, it reports its countdown's end and closes. */
    @Test
    public void splashShowsAndCloses() {
        loadAndShow(13);
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdLoaded", "onAdShowed", "onVideoFinish", "onAdClosed"), ad.events);
    }

    /** The GDT container wrapping a render already in a layout takes its place there: index and layout params. */
    @Test
    public void wrapperContainerTakesTheOldContainersPlace() {
        NativeAdTemplate template = new NativeAdTemplate(activity);
        LinearLayout parent = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 50);
        parent.addView(new View(activity));
        parent.addView(template.getContainer(), params);
        parent.addView(new View(activity));
        AdContainerWrapper wrapper = new AdContainerWrapper(template);
        ViewGroup wrapped = wrapper.getContainer();
        assertSame(wrapped, parent.getChildAt(1));
        assertSame(params, wrapped.getLayoutParams());
        assertSame(template.getContainer(), wrapped.getChildAt(0));
    }

    private void loadAndShow(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("gdt-slot-" + adType);
        item.setAdType(adType);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdLoader loader = AdFactory.create(activity, new AdSource(""), item, ad.listener, params, "pos-gdt");
        loader.load();
        ad.await("onAdLoaded");
        loader.show(activity);
        ad.await("onAdShowed");
        idle();
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
