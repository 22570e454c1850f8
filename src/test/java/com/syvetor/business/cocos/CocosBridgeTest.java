package com.syvetor.business.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.download.update.UpdateCacheStrategy;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.main.GameFragment;
import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.Inflater;

import adservice.AdServiceStub;
import cocosgame.CocosGameService;
import unnamed.ServiceRouter;

/**
 * The game on the main screen calls the app as the Cocos engine would (the engine can't be had here):
 * CocosBridgeHandle.call(name, argsJson, callbackId); the game gets the call's value, and later answers and ad events
 * through the game service's sendToGame. Every JSON key the app reads is a hidden string, "" at run time, so a call's
 * arguments sit under "" (one value for all of them).
 */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeTest {
    private MainActivity main;
    private GameFragment game;
    private CocosGameService engine;

    @Before
    public void openGame() {
        ARouter.init(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        game = (GameFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        engine = (CocosGameService) ServiceRouter.getInstance().getCocosService();
    }

    /**
     * The game reads the servers' host; the request header stops (RequestDeviceInfo.getScreenSize: getSystemService("") is
     * null); a method the bridge lacks answers "" and sends the game nothing.
     */
    @Test
    public void gameReadsHostAndHeader() throws Exception {
        assertEquals(System.getProperty("vipgift.host"), call("getHost", "{}", null));
        assertEquals("", call("getPheadString", "{}", null));
        assertEquals("", call("nope", "{}", "cb"));
        glRoundTrip();
        assertTrue(engine.getScripts().isEmpty());
    }

    /** A reward video loads and plays; each status reaches the game: loaded, shown, video end, reward end, reward, closed. */
    @Test
    public void videoAdStatusReachesTheGame() throws Exception {
        AdServiceStub service = AdServiceStub.start(AdServiceStub.DATA_FILE);
        try {
            AdCoreConfig.preInit(RuntimeEnvironment.getApplication(), AdCoreParams.newBuilder().build());
            call("loadAdSdk", "{\"\":\"pos-reward\"}", "cb");
            await(() -> engine.getScripts().size() == 1);
            call("showAd", "{\"\":\"pos-reward\"}", null);
            await(() -> engine.getScripts().size() == 6);
            assertEquals(List.of("{\"\":1}", "{\"\":4}", "{\"\":7}", "{\"\":9}", "{\"\":8}", "{\"\":6}"), engine.getScripts());
        } finally {
            service.stop();
        }
    }

    /**
     * A feed ad's banner lands in the layer over the game, shows where the game places it, and hides when the game
     * takes it off. Id, place and visibility all read the key "": the position is named "true" to be shown; x and y
     * are then not numbers, so the banner sits at the layer's origin.
     */
    @Test
    public void feedAdIsPlacedAndRemovedOverTheGame() throws Exception {
        File data = File.createTempFile("game-ads", ".json");
        Files.writeString(data.toPath(), "{\"code\":200,\"positions\":{\"true\":{\"adConfig\":[{\"adId\":\"baidu-express-slot\","
                + "\"sourceType\":\"\",\"adType\":6,\"adPositionType\":1}]}}}");
        AdServiceStub service = AdServiceStub.start(data.getPath());
        try {
            AdCoreConfig.preInit(RuntimeEnvironment.getApplication(), AdCoreParams.newBuilder().build());
            FeedAdContainerView layer = game.getContainer();
            call("loadAdView", "{\"\":\"true\"}", null);
            await(() -> layer.getChildCount() == 1);
            ViewGroup banner = (ViewGroup) layer.getChildAt(0);
            assertEquals(1, banner.getChildCount());
            assertEquals(View.INVISIBLE, banner.getVisibility());
            assertTrue(engine.getScripts().contains("{\"\":1}"));

            layer.offsetTopAndBottom(40); // the layer moves after the controller was made: positions stay relative to it
            call("showAdView", "{\"\":\"true\"}", null);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals(0, ((ViewGroup.MarginLayoutParams) banner.getLayoutParams()).topMargin);
            call("hideAdView", "{\"\":\"true\"}", null);
            assertEquals(View.INVISIBLE, banner.getVisibility());
        } finally {
            service.stop();
        }
    }

    /** Device info: network state (every state name is ""), notch height, an installed app, the user (none logged in). */
    @Test
    public void gameReadsDeviceInfo() throws Exception {
        assertEquals("{\"\":\"\"}", call("getNetworkState", "{}", null));
        assertTrue(Double.parseDouble(call("notchHeight", "{}", null)) > 0);
        assertEquals("true", call("isAppInstall", "{\"\":\"" + main.getPackageName() + "\"}", null));
        assertEquals("false", call("isAppInstall", "{\"\":\"org.example.absent\"}", null));
        assertEquals("null", call("userInfo", "{}", null));
    }

    /**
     * Navigation and UI: toast, browser, the loading dialog, the back press the game takes, and close.
     * The async answers (browser) stop: URLEncoder.encode(answer, "") throws, so the game gets none.
     */
    @Test
    public void gameNavigatesAndDrivesTheUi() throws Exception {
        call("toast", "{\"\":\"Level up\"}", null);
        assertEquals("Level up", ShadowToast.getTextOfLatestToast());

        call("openByBrowser", "{\"\":\"https://example.org/\"}", "cb");
        assertEquals(Uri.parse("https://example.org/"), shadowOf(main).getNextStartedActivity().getData());

        call("showLoading", "{}", null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        call("hideLoading", "{}", null);
        assertFalse(loading.isShowing());

        int events = engine.getEvents().size();
        call("enableOnBackpressed", "{\"\":true}", null);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals(events + 1, engine.getEvents().size());

        call("close", "{}", null);
        assertTrue(main.isFinishing());
        glRoundTrip();
        assertTrue(engine.getScripts().isEmpty());
    }

    /**
     * The game asks the launch status: the main screen answers through the game's handler, where the answer stops
     * (URLEncoder.encode(answer, "") throws), so the game gets none.
     */
    @Test
    public void mainScreenAnswersTheGamesLaunchStatus() throws Exception {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            call("getLaunchStatus", "{}", "cb");
        } finally {
            System.setErr(stderr);
        }
        assertTrue(err.toString().contains("UnsupportedEncodingException"));
        glRoundTrip();
        assertTrue(engine.getScripts().isEmpty());
    }

    /** The game's key-value store: key and value come from the same key "", so "v" is stored under "v". */
    @Test
    public void gameKeepsItsStore() {
        assertEquals("true", call("setItem", "{\"\":\"v\"}", null));
        assertEquals("v", call("getItem", "{\"\":\"v\"}", null));
        call("removeItem", "{\"\":\"v\"}", null);
        assertFalse(PrefsManager.getPrefs(RuntimeEnvironment.getApplication()).contains("v"));
    }

    /**
     * An APK download with progress: the file is fetched into the cache, but no progress event reaches the game
     * (each answer stops in URLEncoder.encode(answer, "")).
     */
    @Test
    public void apkDownloadRunsWithoutProgressEvents() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 3000);
            exchange.getResponseBody().write(new byte[3000]);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
            call("downloadApkByProgressRate", "{\"\":\"" + url + "\"}", "cb");
            // url, file name and cache folder all read the key "": the cache folder is named after the url too
            File apk = new File(UpdateCacheStrategy.getCacheFile(url), UpdateCacheStrategy.toFileName(url));
            await(() -> apk.length() == 3000);
            glRoundTrip();
            assertTrue(engine.getScripts().isEmpty());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Compress-for-save gives Base64 of the zlib-deflated data with the time added; vibrate stops
     * (getSystemService("") is null); track goes to Sensors, which the start never set up.
     */
    @Test
    public void gameCompressesVibratesAndTracks() throws Exception {
        byte[] packed = Base64.decode(call("saveDateForCompress", "{\"\":\"save\"}", null), Base64.NO_WRAP);
        Inflater inflater = new Inflater();
        inflater.setInput(packed);
        byte[] out = new byte[100];
        long time = new JSONObject(new String(out, 0, inflater.inflate(out))).getLong("");
        assertTrue(Math.abs(System.currentTimeMillis() - time) < 60_000);

        assertEquals("", call("vibrate", "{}", null));
        assertFalse(shadowOf(main.getSystemService(android.os.Vibrator.class)).isVibrating());
        assertEquals("", call("track", "{\"\":\"level\"}", null));
    }

    private String call(String name, String args, String callbackId) {
        String value = CocosBridgeHandle.call(name, args, callbackId);
        shadowOf(Looper.getMainLooper()).idle();
        return value;
    }

    /** Everything queued for the GL thread before this has run. */
    private void glRoundTrip() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        game.runOnGlThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
