package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvetor.business.view.QuanWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;

import unnamed.DebugFlags;

/**
 * The page's calls to its host, made as the page's script makes them through the bridge (_dsbridge.call(name,
 * argsJson); Robolectric's web view runs no script). The page's JSON keys are hidden strings, "" at run time.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    private CommonWebViewActivity host;
    private QuanWebView page;

    @Before
    public void openPage() {
        Intent intent = new Intent().putExtra(CommonDialogWebViewActivity.KEY_URL, "file:///android_asset/page.html");
        host = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        page = host.findViewById(R.id.quan_webview);
    }

    /** A page that asks for the back press gets it, and the host stays; once it gives it back, back closes. */
    @Test
    public void pageThatAsksForTheBackPressGetsIt() throws Exception {
        call("enableOnBackpressed", "{\"\":true}");
        host.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(host.isFinishing());
        call("enableOnBackpressed", "{\"\":false}");
        host.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(host.isFinishing());
    }

    /** The buttons a page sends show in the host's action bar, and a tap runs the button's script in the page. */
    @Test
    public void pageButtonsShowInTheActionBar() throws Exception {
        call("setActionButtons", "{\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"rules()\"}]}");
        ViewGroup bar = (ViewGroup) host.getSupportActionBar().getCustomView();
        TextView text = bar.getChildAt(0).findViewById(R.id.text);
        assertEquals("Rules", text.getText().toString());
        assertTrue(text.isShown());
        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("rules()", shadowOf(page.getWebView()).getLastEvaluatedJavascript());
    }

    /** A page that asks for the covered title bar (style 1) gets it in place of its buttons' row. */
    @Test
    public void pageGetsTheCoveredTitleBar() throws Exception {
        call("updateCoveredTitleBar", "{\"_dscbstub\":\"cb\",\"\":1}");
        assertEquals(View.VISIBLE, host.findViewById(R.id.web_covered_action_bar).getVisibility());
        assertEquals(View.GONE, host.getSupportActionBar().getCustomView().getVisibility());
    }

    /** Outside debug builds too, a renderer that died of low memory (no crash) is replaced, and the death handled. */
    @Test
    public void rendererOutOfMemoryIsRecoveredInReleaseBuilds() {
        DebugFlags.setDebug(false);
        WebView webView = page.getWebView();
        RenderProcessGoneDetail outOfMemory = new RenderProcessGoneDetail() {
            @Override public boolean didCrash() { return false; }
            @Override public int rendererPriorityAtExit() { return WebView.RENDERER_PRIORITY_BOUND; }
        };
        assertTrue(shadowOf(webView).getWebViewClient().onRenderProcessGone(webView, outOfMemory));
    }

    /**
     * A dialog page that timed out and is retried shows once the new load completes. It goes without the common
     * header, whose device info asks for a system service by a hidden name.
     */
    @Test
    public void dialogPageRetriedAfterTimeoutShowsWhenLoaded() {
        Intent intent = new Intent().putExtra(CommonDialogWebViewActivity.KEY_WITH_HEAD, false);
        CommonDialogWebViewActivity dialog = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        View retry = dialog.findViewById(R.id.no_data_view);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        WebView webView = dialog.findViewById(R.id.dialog_webview);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    private void call(String name, String args) throws Exception {
        Object bridge = shadowOf(page.getWebView()).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, name, args);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
