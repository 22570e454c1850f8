/*
 * Drives the Kuaishou, Sigmob and Meishu ad loaders under Robolectric and checks the ordered
 * callbacks each one sends to the listener of an AdTestRule. Loaders come from AdWorker, from a
 * network's factory, or straight from their constructors, always fed PositionConfigItems built by
 * item(). check() takes each loader through load, show and main-looper idling, then compares and
 * clears the recorded events. Two tests answer bid requests from a local HttpServer bound to
 * VipgiftConfig.hostUrl, and one starts AdServiceStub so that AdWorker's requests get the data
 * file's answers. All tests share one activity whose content view is the container handed to
 * loaders as the banner container, so views left by earlier loaders still count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.vipgift.VipgiftConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import adservice.AdServiceStub;
import adservice.AdTestRule;

/** The Kuaishou, Sigmob and Meishu loaders: each kind loads, shows and tells the caller; SDK errors; KS S2S bidding. */
@RunWith(RobolectricTestRunner.class)
public class KsSigmobMeishuAdTest {
    @Rule
    public final AdTestRule ad = new AdTestRule(null);
    private Activity activity;
    private AdWorkerParams params;
    private FrameLayout container;

    @Before
    public void setUp() {
        AdCoreConfig.preInit(RuntimeEnvironment.getApplication(), AdCoreParams.newBuilder().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // The container is both the activity's content and the loaders' banner container, so views
        // a loader places can be counted on it.
        params = new AdWorkerParams();
        params.setBannerContainer(container);
    }

    /** Only the KS native ad (type 1) is reached through AdWorker: Baidu's factory, asked first, claims types 2-15. */
    @Test
    public void kuaishouNativeThroughAdWorker() throws Exception {
        AdServiceStub service = AdServiceStub.start(AdServiceStub.DATA_FILE);
        try {
            AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-ks-native"), params, ad.listener);
            worker.load();
            ad.await("onAdLoaded");
            worker.show(activity);
            idle();
            // Confirms that AdWorker picked the KS native loader for this position and not another
            // network's.
            assertTrue(worker.getLoader() instanceof KsNativeAdWorker);
            // Only the first two events are compared, so any callbacks that follow the show do not
            // affect this test.
            assertEquals(List.of("onAdLoaded", "onAdShowed"), ad.events.subList(0, 2));
            assertEquals(1, container.getChildCount());
        } finally {
            // Stopping the server in finally frees the host port for the tests that bind their own
            // server there.
            service.stop();
        }
    }

    /** Each other KS kind, made by the KS factory from its ad type, loads, shows and reports. */
    @Test
    public void kuaishouKinds() {
        check(ks(2, "123"), "onAdShowed", "onAdClosed");
        check(ks(3, "123"), "onAdShowed");
        check(ks(4, "123"), "onAdShowed", "onVideoFinish", "onStimulateSuccess", "onRewardFinish", "onAdClosed");
        check(ks(5, "123"), "onAdShowed", "onVideoFinish", "onRewardFinish", "onAdClosed");
        check(ks(9, "123"), "onAdShowed", "onAdClosed");
        check(ks(11, "123"), "onAdShowed");
        // The container is shared by all six checks, so this counts the views left by every kind
        // that draws into it.
        assertEquals(3, container.getChildCount());
    }

    /** Sigmob's factory can't answer (its source-name check fails on ""): its loaders are made here as it would. */
    @Test
    public void sigmobKinds() {
        check(new SplashAdWorker(activity, new AdSource(""), item(1, "s"), ad.listener, params, "p"),
                "onAdShowed", "onRewardFinish", "onAdClosed");
        check(new SigmobRewardVideoWorker(activity, new AdSource(""), item(2, "s"), ad.listener, params, "p"),
                "onAdShowed", "onVideoFinish", "onStimulateSuccess", "onRewardFinish", "onAdClosed");
        check(new SigmobFullVideoAdapter(activity, new AdSource(""), item(3, "s"), ad.listener, params, "p"),
                "onAdShowed", "onVideoFinish", "onRewardFinish", "onAdClosed");
        check(new SigmobNativeFeedAd(activity, new AdSource(""), item(4, "s"), ad.listener, params, "p"), "onAdShowed");
        // Counts the views the four Sigmob loaders leave in the shared container.
        assertEquals(2, container.getChildCount());
    }

    /** The Meishu feed comes from its factory (type 1, shadowed by KS's in AdWorker); the interstitial has no factory. */
    @Test
    public void meishuKinds() {
        AdLoader feed = MeishuAdLoaderFactory.createLoader(activity, new AdSource(""), item(1, "s"), ad.listener, params,
                "p");
        check(feed, "onAdShowed");
        // The test expects the Meishu feed to report an eCPM of exactly 1.0.
        assertEquals(1.0, feed.getEcpm(), 0);
        check(new MeishuInterstitialLoader(activity, new AdSource(""), item(9, "s"), ad.listener, params, "p"),
                "onAdShowed", "onAdClosed");
    }

    /** An SDK error (no slot) ends in the caller's onAdFailed, for each network (Sigmob's feed error was swallowed). */
    @Test
    public void sdkErrorsEndInOnAdFailed() {
        // Slot "0" for the KS loaders and an empty slot for the others are the inputs that make
        // each SDK report an error.
        for (AdLoader loader : List.of(ks(4, "0"), ks(1, "0"),
                new SigmobNativeFeedAd(activity, new AdSource(""), item(4, ""), ad.listener, params, "p"),
                new SigmobRewardVideoWorker(activity, new AdSource(""), item(2, ""), ad.listener, params, "p"),
                new MeishuInterstitialLoader(activity, new AdSource(""), item(9, ""), ad.listener, params, "p"))) {
            loader.load();
            idle();
            assertEquals(List.of("onAdFailed"), ad.events);
            // Clearing after each loader lets the next assertion see only that loader's events.
            ad.events.clear();
        }
    }

    /** KS S2S bidding: the bid request (SDK token, slot id) goes to the host setting; the bid's price is the ad's. */
    @Test
    public void kuaishouBidGoesToTheHostAndItsPriceIsKept() throws Exception {
        URI host = URI.create(VipgiftConfig.hostUrl);
        // Binds to the host and port of the configured host setting, so the loader's bid request
        // reaches this server.
        HttpServer server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        AtomicReference<String> request = new AtomicReference<>();
        // The bid message carries 1250 in field 2 and a URL string in field 3.
        ByteString bid = proto(out -> {
            out.writeInt64(2, 1250);
            out.writeString(3, "https://win");
        });
        ByteString origin = proto(out -> {
            out.writeInt32(1, 1);
            out.writeBytes(3, bid);
        });
        // The response wraps origin in field 1 of a message that is itself put in field 3 of the
        // outer message.
        byte[] answer = proto(out -> out.writeBytes(3, proto(resp -> resp.writeBytes(1, origin)))).toByteArray();
        server.createContext("/", exchange -> {
            // Records the method followed by the parsed request's text form, which is what the
            // assertion below searches for "posId: 123".
            request.set(exchange.getRequestMethod() + " "
                    + KuaiShouS2SBiddingBean.Req.newBuilder().mergeFrom(exchange.getRequestBody()).build());
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            PositionConfigBean.PositionConfigItem item = item(4, "123");
            item.setProperty(5);
            AdLoader loader = KsAdLoaderFactory.createAdLoader(activity, new AdSource(""), item, ad.listener, params,
                    "p");
            loader.load();
            ad.await("onAdLoaded");
            // The recorded request is the failure message, so a mismatch shows what was actually
            // sent.
            assertTrue(request.get(), request.get().startsWith("POST ") && request.get().contains("posId: 123"));
            // The price 1250 written into the bid is expected back as an eCPM of 12.5.
            assertEquals(12.5, loader.getEcpm(), 0);
        } finally {
            server.stop(0);
        }
    }

    /** A Sigmob bid that fails after a won one (loss URL kept, no winning ad) sends its loss notice, and fails. */
    @Test
    public void sigmobLossNoticeWithoutAWinner() throws Exception {
        URI host = URI.create(VipgiftConfig.hostUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        // The first answer is a won bid at price 3 whose win and loss URLs point back at this
        // server; the second answer carries only nbr.
        List<String> answers = new ArrayList<>(List.of("{\"bidid\":\"r\",\"seatbid\":[{\"bid\":[{\"price\":\"3\","
                + "\"nurl\":\"" + host + "win\",\"lurl\":\"" + host + "loss\"}]}]}", "{\"nbr\":\"1\"}"));
        server.createContext("/", exchange -> {
            // Answers are handed out in arrival order; once the list is empty, each further
            // request gets an empty body.
            byte[] answer = answers.isEmpty() ? new byte[0] : answers.remove(0).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            PositionConfigBean.PositionConfigItem item = item(2, "s");
            item.setProperty(5);
            AdLoader loader = new SigmobRewardVideoWorker(activity, new SigmobSource("", "app", "0123456789abcdef"),
                    item, ad.listener, params, "p");
            loader.load();
            ad.await("onAdLoaded");
            // The second load uses the second answer, which carries no bid, and the test expects
            // it to fail after the earlier win.
            loader.load();
            ad.await("onAdFailed");
            assertEquals(List.of("onAdLoaded", "onAdFailed"), ad.events);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Builds a loader through the KS factory, so the ad type decides which KS kind is returned.
     */
    private AdLoader ks(int type, String slot) {
        return KsAdLoaderFactory.createAdLoader(activity, new AdSource(""), item(type, slot), ad.listener, params, "p");
    }

    /**
     * Expects onAdLoaded followed by the given events, and names the loader class in the failure
     * message so that a failing kind can be identified.
     */
    private void check(AdLoader loader, String... shown) {
        loader.load();
        idle();
        loader.show(activity);
        idle();
        List<String> expected = new ArrayList<>(List.of("onAdLoaded"));
        expected.addAll(List.of(shown));
        assertEquals(loader.getClass().getSimpleName(), expected, ad.events);
        ad.events.clear();
    }

    private static void idle() {
        // Runs every main-looper task due within one simulated second, including delayed posts
        // from the loaders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static PositionConfigBean.PositionConfigItem item(int adType, String adId) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(adType);
        item.setAdId(adId);
        // Every item gets the same empty source type.
        item.setSourceType("");
        return item;
    }

    /**
     * Lets the lambdas above call CodedOutputStream methods that throw IOException, which the
     * standard functional interfaces do not allow.
     */
    private interface ProtoWriter {
        void write(CodedOutputStream out) throws IOException;
    }

    private static ByteString proto(ProtoWriter writer) throws IOException {
        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        writer.write(out);
        // CodedOutputStream buffers its writes, so without this flush the returned ByteString
        // could be missing bytes.
        out.flush();
        return bytes.toByteString();
    }
}
