package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.blankj.utilcode.util.BarUtils;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.main.MainActivity;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.R;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adservice.AdServiceStub;
import unnamed.CocosMainPageReadyEvent;

/**
 * A page in the app's web host calls the app through its bridge, as the page's script does (Robolectric's web view
 * runs no script, so the test makes the calls): _dsbridge.call(name, argsJson), with "_dscbstub" naming the page
 * function that gets an asynchronous answer.
 * Every JSON key the app reads or writes is a hidden string, "" at run time, so the page's arguments sit under "".
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private static final Pattern ANSWER = Pattern.compile("f\\((\".*\")\\);");
    private CommonWebViewActivity host;
    private QuanWebView page;
    private WebView webView;

    @Before
    public void openPage() {
        Intent intent = new Intent().putExtra(CommonDialogWebViewActivity.KEY_URL, "file:///android_asset/page.html");
        host = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        page = host.findViewById(R.id.quan_webview);
        webView = page.getWebView();
    }

    /** Host page control: the page shows and hides its loading page, reloads and closes its host. */
    @Test
    public void pageControlsItsHost() throws Exception {
        View loading = page.findViewById(R.id.page_loading);
        call("hideLoadingPage", "{}");
        assertEquals(View.GONE, loading.getVisibility());
        call("showLoadingPage", "{}");
        assertEquals(View.VISIBLE, loading.getVisibility());
        call("hideLoadingPage", "{}");
        call("reload", "{}");
        assertEquals(View.VISIBLE, loading.getVisibility());
        call("close", "{}");
        assertTrue(host.isFinishing());
    }

    /**
     * In-page ads: a reward video loads and plays (its events reach the page's callback), a feed ad's banner lands in
     * the page's ad layer, and the ad dialog shows and answers the page with the text of the button pressed, and shows
     * its banner once bound with an ad position.
     */
    @Test
    public void pageLoadsAndShowsItsAds() throws Exception {
        AdServiceStub service = AdServiceStub.start(AdServiceStub.DATA_FILE);
        try {
            AdCoreConfig.preInit(RuntimeEnvironment.getApplication(), AdCoreParams.newBuilder().build());
            call("loadAdSdk", "{\"_dscbstub\":\"cb\",\"\":\"pos-reward\"}");
            await(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
            webView.evaluateJavascript("shown?", null);
            call("showAd", "{\"\":\"pos-reward\"}");
            await(() -> !"shown?".equals(shadowOf(webView).getLastEvaluatedJavascript()));

            FeedAdContainerView adLayer = page.getFeedAdContainer();
            call("loadAdView", "{\"\":\"pos-banner\"}");
            await(() -> adLayer.getChildCount() == 1);
            assertEquals(1, ((ViewGroup) adLayer.getChildAt(0)).getChildCount());

            call("showAdDialog", "{\"_dscbstub\":\"cb\",\"title\":\"Gift\",\"btnTopText\":\"Take it\",\"canClose\":1}");
            AdDialogView dialog = (AdDialogView) host.findViewById(android.R.id.content).findViewWithTag(AdDialogView.class.getName());
            assertEquals(View.VISIBLE, dialog.getVisibility());
            dialog.findViewById(R.id.tv_btn).performClick();
            assertEquals("{\"\":\"Take it\"}", lastAnswer());
            // bound again, now with an ad position: its banner container shows again
            View banner = dialog.findViewById(R.id.fl_banner_container);
            assertEquals(View.GONE, banner.getVisibility());
            call("showAdDialog", "{\"_dscbstub\":\"cb\",\"adPosition\":\"pos-banner\"}");
            assertEquals(View.VISIBLE, banner.getVisibility());
        } finally {
            service.stop();
        }
    }

    /** Navigation: the page opens a URL in the browser, and the permission page. */
    @Test
    public void pageOpensTheBrowserAndThePermissionPage() throws Exception {
        assertEquals("{\"\":true}", callAsync("openByBrowser", "{\"\":\"https://example.org/\"}"));
        assertEquals(Uri.parse("https://example.org/"), shadowOf(host).getNextStartedActivity().getData());
        call("startPermissionRequest", "{}");
        assertEquals(MustCheckPermissionActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Account: binding WeChat without the app installed answers "not bound", and the login through the account
     * service, whose user-info request finds no server, answers "not logged in" (status 0, under the hidden key).
     */
    @Test
    public void bindAndLoginAnswerTheirFailure() throws Exception {
        assertEquals("{\"\":0}", callAsync("bind", "{\"\":\"\"}"));
        assertEquals("{\"\":0}", callAndAwait("login", "{}"));
    }

    /** Device info: status bar height, and the page's storage kept in the app's preferences. */
    @Test
    public void pageReadsDeviceInfoAndKeepsItsStorage() throws Exception {
        assertEquals("{\"\":" + BarUtils.getStatusBarHeight() + "}", callAsync("getStatusBarHeight", "{}"));
        // key and value come from the same hidden key: the page stores "v" under "v"
        assertEquals("true", call("setItem", "{\"\":\"v\"}"));
        assertEquals("v", call("getItem", "{\"\":\"v\"}"));
        PrefsManager prefs = PrefsManager.getPrefs(RuntimeEnvironment.getApplication());
        assertTrue(prefs.contains("v"));
        call("removeItem", "{\"\":\"v\"}");
        assertFalse(prefs.contains("v"));
    }

    /** Files: the page downloads an APK from the loopback server with progress to its end, and saves a picture. */
    @Test
    public void pageDownloadsAndSavesPictures() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] apk = new byte[3000];
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
            assertEquals("{\"\":2}", callAndAwait("downloadApkByProgressRate", "{\"\":\"" + url + "\"}"));
        } finally {
            server.stop(0);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String picture = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        assertEquals("{\"\":1}", callAndAwait("saveBase64Picture", "{\"\":\"" + picture + "\"}"));
    }

    /**
     * Main-page events: the main screen answers the page's launch status, done ("true") once the page has said that
     * the main page is ready.
     */
    @Test
    public void mainScreenAnswersTheLaunchStatus() throws Exception {
        EventBus.getDefault().removeStickyEvent(CocosMainPageReadyEvent.class);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("false", callAsync("getLaunchStatus", "{}"));
        call("cocosMainPageReady", "{}");
        assertEquals("true", callAsync("getLaunchStatus", "{}"));
    }

    /**
     * The page asks for the last page shown: the main screen it was opened over (name and id share the key
     * "": the id stays).
     */
    @Test
    public void pageGetsTheLastPageShown() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        assertEquals("{\"\":\"" + MainActivity.class.getName() + "\"}", callAsync("getLastPageInfo", "{}"));
    }

    /** A method the bridge lacks gets the bridge's error answer, to the page's callback too. */
    @Test
    public void unknownMethodGetsTheErrorAnswer() throws Exception {
        assertEquals("error: no bridge method nope", call("nope", "{}"));
        assertEquals("error: no bridge method nope", callAsync("nope", "{}"));
    }

    /** The page's synchronous call returns its value; an asynchronous one answers the page's callback. */
    private String call(String name, String args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String value = (String) call.invoke(bridge, name, args);
        shadowOf(Looper.getMainLooper()).idle();
        return value;
    }

    private String callAsync(String name, String args) throws Exception {
        call(name, withCallback(args));
        return lastAnswer();
    }

    /** An asynchronous call answered later, from another thread: waits for the page callback's last answer. */
    private String callAndAwait(String name, String args) throws Exception {
        webView.evaluateJavascript("", null);
        call(name, withCallback(args));
        await(() -> shadowOf(webView).getLastEvaluatedJavascript().contains("delete window"));
        return lastAnswer();
    }

    private static String withCallback(String args) {
        return args.replaceFirst("\\{", "{\"_dscbstub\":\"cb\"" + (args.equals("{}") ? "" : ","));
    }

    private String lastAnswer() throws Exception {
        Matcher answer = ANSWER.matcher(shadowOf(webView).getLastEvaluatedJavascript());
        assertTrue(answer.find());
        return new JSONArray("[" + answer.group(1) + "]").getString(0);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
