/*
 * Static helpers for the app's DWebView instances: applying one set of settings, keeping a
 * weak-reference registry of configured views, routing URLs out to other apps, posting JSON
 * bodies, running scripts and tearing views down. configure applies the settings and registers the
 * view. setBlockNetworkImages later walks that registry to change every live view at once. Both
 * registry methods lock on WebViewHelper.class and prune references whose views have been garbage
 * collected.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.RequestDeviceInfo;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    // 保存所有webview的弱引用，以便于统一处理
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * Returns early with nothing done for a null view; if getSettings returns null, only debugging
     * and the chrome client are applied and the view is not registered.
     */
    public static void configure(Context context, DWebView webView, boolean debug) {
        if (webView == null) {
            return;
        }

        // This is a static switch, so it affects every WebView in the process, not only this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(debug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE; getDir creates the directory when it is missing and
        // returns it.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0).getPath());
        settings.setGeolocationEnabled(true);
        // Configuring the same view twice keeps a single registry entry because registerWebView
        // compares by identity.
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Has an effect only below API 17.
        removeJsInterfaces(webView);

        AnalyticsHelper.enableWebViewTracking(webView);
        RequestDeviceInfo.setCustomInfo(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * One pass both collects dead references and looks for this view; when the view is already
     * present it returns at once, leaving any dead references for a later call to remove.
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }

        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            // Removal is deferred to a second list because removing inside the for-each loop would
            // throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> needToRemove = new ArrayList<>();
            for (WeakReference<DWebView> reference : webViews) {
                if (reference == null) {
                    needToRemove.add(reference);
                } else if (reference.get() == null) {
                    needToRemove.add(reference);
                } else if (reference.get() == webView) {
                    // 已经存在列表中，不需要再添加
                    return;
                }
            }

            // 删除已经被释放的弱引用
            webViews.removeAll(needToRemove);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * Does nothing before the first registration. Example: with three views registered and one
     * collected, two get the flag and the list shrinks to two.
     */
    public static void setBlockNetworkImages(boolean block) {
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }

            final ArrayList<WeakReference<DWebView>> needRemove = new ArrayList<>();
            for (WeakReference<DWebView> reference : webViews) {
                if (reference == null) {
                    needRemove.add(reference);
                    continue;
                }

                DWebView webView = reference.get();
                if (webView == null) {
                    needRemove.add(reference);
                    continue;
                }

                WebSettings webSettings = webView.getSettings();
                if (webSettings != null) {
                    webSettings.setBlockNetworkImage(block);
                }
            }

            webViews.removeAll(needRemove);
        }
    }

    public static void removeJsInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The url must not be null, because startsWith runs before isBlockedScheme's null check.
     * Returns false for either of two prefixes; otherwise returns true, whether the URL was
     * blocked, launched or failed to launch.
     */
    public static boolean openExternalUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return false;
        }

        if (isBlockedScheme(url)) {
            return true;
        }

        try {
            Intent viewIntent = new Intent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Uri.parse(url));
            // Any failure, such as having no activity for the intent, is swallowed and the method
            // still reports true.
            context.startActivity(viewIntent);
        } catch (Exception ignored) {
            // Do nothing
        }

        return true;
    }

    /**
     * A null url counts as blocked; any one of four prefixes matching is enough.
     */
    private static boolean isBlockedScheme(String url) {
        if (url == null) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return false;
    }

    /**
     * Wraps the payload in an envelope with two numeric fields set to 0; a null jsonObject leaves
     * its key out, since put removes the mapping for null. If put fails, whatever was built is
     * still posted.
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject jsonObject) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] postData = data.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        // Passes the exact bytes sent to postUrl to the analytics helper.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    /**
     * Detaches the view from its parent before destroy; the registry is not touched and its weak
     * entry is pruned once the view is collected.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
        }

        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Skips null views and blank scripts (e.g. "  " trims to ""); exceptions are printed, never
     * rethrown.
     */
    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            if (webView == null || script == null
                    || TextUtils.isEmpty(script.trim())) {
                return;
            }
            webView.evaluateJavascript(script);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False for null; otherwise true when either decoded substring appears anywhere in the url.
     */
    public static boolean containsMarker(String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
