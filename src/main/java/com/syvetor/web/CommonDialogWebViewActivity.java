/*
 * Shows a transparent, dialog-styled WebView activity. It loads one URL either by POST with a JSON
 * body or by GET with optional headers, and serves as the WebHost for page scripts. onCreate reads
 * the launch extras, builds the timeout task and the views, shows a loading state and arms a
 * 30-second timeout before the first load. The flags hasError, loadSuccess and timeout are shared
 * by the progress callback, the error callback, the timeout task and the retry button. Together
 * they decide whether the page, the error view or the loading dialog is visible. Host callbacks
 * for refresh, action buttons, tips and ads do nothing here.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebHost;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.LogPrinter;

public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebHost {
    private final boolean DEBUG = DebugFlags.isDebug();
    private final String TAG = getClass().getSimpleName();
    /**
     * initData reads the Intent extras under these key names, so a caller launching this activity
     * must put the URL, the data and the two flags under them.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

    private BaseWebView contentWebView;
    private BaseWebInterface webAppInterface;
    private CommonErrorView carNoDataView;
    protected String url;
    protected boolean usePost;
    protected boolean withHead;
    protected String data;
    protected boolean takeOverBackPressed;
    protected boolean callbackWhenResumAndPause;
    private View backgroundView;
    private ImageView closeButton;
    // 页面加载超时
    private final long LOAD_TIME_OUT = 30 * 1000;
    /**
     * Posted on handler with LOAD_TIME_OUT (30 * 1000 = 30000 ms). If progress has not reached 100
     * by then, it switches to the error view.
     */
    private Runnable timeoutRunnable;
    private Handler handler = new Handler();
    /**
     * hasError is set by a received error, by a missing network during progress, or by the
     * timeout. It is read when progress reaches 100 and in onBackPressed.
     */
    private boolean hasError = false;
    /**
     * loadSuccess becomes true only when progress reaches 100 without an error. onBackPressed
     * hands the back key to the page only while it is true.
     */
    private boolean loadSuccess = false;
    /**
     * timeout records that the timeout task has already shown the error view. The next 100%
     * progress callback clears it and returns without changing any views.
     */
    private boolean timeout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the alpha enter animation. finish() plays the same pair on exit.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        // initData has to run before postUrlData because it supplies url, data and the flags.
        // initTimeoutRunable has to run before the postDelayed below, so that a non-null task gets
        // posted.
        initData();
        initTimeoutRunable();
        initView();
        hasError = false;
        showLoadingDialog();
        hideContentView();
        // Removing the task before posting it keeps at most one timeout pending.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        postUrlData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            // Both booleans default to true. A launch that supplies only a URL therefore sends a
            // JSON POST that carries the common header.
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView = (View) findViewById(R.id.dialog_webview_layout);
        // The backdrop starts fully transparent. It becomes opaque (alpha 255) only once progress
        // reaches 100.
        backgroundView.getBackground().setAlpha(0);
        // Tapping the backdrop outside the page closes the dialog, the same as the close button.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        carNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
        carNoDataView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing until both the web view and the script interface exist. It
                // then clears the flags, shows loading, re-arms the timeout and loads the same url
                // and data again.
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.getBackground().setAlpha(0);
        initWebViewInterface();
        WebViewHelper.configure(getApplicationContext(), contentWebView, DEBUG);

        contentWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    LogPrinter.tag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}) + newProgress);
                }
                // 进度条显示到100%时显示内容,其他隐藏
                if (newProgress >= 100) {
                    // The close button and the opaque backdrop appear at 100% whether the load
                    // succeeded or failed.
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    // When the timeout has already fired, the error view stays and only the flag
                    // is cleared. For example, a page that reaches 100% after 35 s still shows the
                    // error view, and the next load reports normally.
                    if (timeout) {
                        timeout = false;
                        return;
                    }
                    if (!hasError) {// 加载成功
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    } else {// 加载失败
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        // The flag is cleared after the error view is shown, so the next
                        // navigation starts without a stale error.
                        hasError = false;
                    }
                    // Cancels the pending timeout once a load completes normally. The timeout
                    // branch above returns before this point because its task has already run.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    // 网络不可用时标记为加载出错
                    if (!DeviceUtils.isNetworkAvailable(getApplicationContext())) {
                        hasError = true;
                    }
                }
            }
        });

        // 连接WebViewClient
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) LogPrinter.tag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only sets the flag. The views switch later, when progress reaches 100 or the
                // timeout fires.
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that WebViewHelper opens externally is not loaded in this web view.
                if (WebViewHelper.openExternalUrl(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }

                // In-page navigation resets both flags so that the next 100% callback reports the
                // new page. It does not re-arm the timeout.
                loadSuccess = false;
                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
    }

    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        // Passing this activity as the host lets page scripts call close, reload and the enable
        // methods below.
        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * 按配置以post或get方式打开url
     */
    private void postUrlData() {
        // Both flags are reset on every load, including loads triggered by reload() from a script.
        loadSuccess = false;
        hasError = false;
        if (this.usePost) {
            JSONObject postParams = new JSONObject();
            try {
                // The common parameters go under one key, and then the top-level fields of data
                // are copied in. A field in data with the same key replaces the header. For
                // example, withHead with data {"a":1} gives a body holding the header entry plus
                // "a":1.
                if (withHead) {
                    // 添加公共参数Header
                    postParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.buildBaseParams(getApplicationContext()));
                }
                // data must be a JSON object string. If parsing fails, the stack trace is printed
                // and the body keeps whatever was already added, so it may hold only the header.
                if (data != null && !TextUtils.isEmpty(data)) {
                    JSONObject jsonData = new JSONObject(data);
                    Iterator<String> keyList = jsonData.keys();
                    while (keyList.hasNext()) {
                        String key = keyList.next();
                        postParams.put(key, jsonData.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.postJsonToUrl(contentWebView, url, postParams);
        } else {
            // On the GET path, the common parameters are sent as one header holding their JSON
            // text, and data is sent unchanged in a second header.
            HashMap<String, String> headers = new HashMap<String, String>();
            if (withHead) {
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.buildBaseParams(getApplicationContext()).toString());
            }
            // 如果有额外data参数放在header里
            if (data != null && !TextUtils.isEmpty(data)) {
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }
            // When there are no headers, the plain loadUrl overload is used.
            if (headers.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, headers);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, headers);
            }
        }
    }

    private void initTimeoutRunable() {
        timeoutRunnable = new Runnable() {
            public void run() {
                if (DEBUG) {
                    LogPrinter.tag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Setting both flags makes the later 100% callback skip its view changes, and
                // makes the back key fall through to normal handling.
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    private void showContentView() {
        // Each show/hide helper skips the setVisibility call when the view is missing or already
        // in the target state.
        if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    private void hideContentView() {
        // The page is hidden with INVISIBLE, so it keeps its layout while loading. The error view
        // below uses GONE and leaves the layout.
        if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE) {
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.GONE) {
            carNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void enableOnResumeOnPause(boolean callback) {
        // Page scripts set this through the WebHost interface. It decides whether onResume and
        // onPause run their scripts.
        callbackWhenResumAndPause = callback;
    }

    @Override
    public void enableOnBackPressed(boolean takeoverResult) {
        // While true, onBackPressed passes the key to the page instead of closing, but only after
        // a successful load.
        this.takeOverBackPressed = takeoverResult;
    }

    @Override
    public void reload() {
        // Reloads the original url and data, not the page currently shown. It neither shows the
        // loading dialog nor re-arms the timeout.
        postUrlData();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} once the web view has been released. Otherwise getLocationInWindow fills
        // in x and y relative to the window.
        int webViewLocation[] = {0, 0};
        if (contentWebView == null) {
            return webViewLocation;
        }
        contentWebView.getLocationInWindow(webViewLocation);
        return webViewLocation;
    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    /**
     * The field is cleared after destruction, so the second call from onDetachedFromWindow or
     * onDestroy does nothing.
     */
    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume and pause scripts run only after a page has enabled them through
        // enableOnResumeOnPause.
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the dialog unless the page took over the key and the current load
        // succeeded without error. For example, while loading or on the error view, back closes
        // the dialog.
        if (!takeOverBackPressed || contentWebView == null || !loadSuccess || hasError) {
            super.onBackPressed();
        } else {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        destroyWebView();
    }

    @Override
    public void finish() {
        // Plays the exit animation after finishing, so every close path uses it, whether from the
        // backdrop, the button, a script or back.
        super.finish();
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }

    @Override
    public void onDestroy() {
        // Tears down the web view, the script interface, the retry listener and the pending
        // timeout. The handler is set to null, which is why the retry and progress code check
        // handler and timeoutRunnable before using them.
        super.onDestroy();
        destroyWebView();
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;
        if (carNoDataView != null) {
            carNoDataView.setRetryClickListener(null);
            carNoDataView = null;
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void setActionButtons(String paramJsonString) {

    }

    @Override
    public void pullToRefresh() {
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getWebviewTitle() {
        // The dialog has no title bar, so it reports an empty title.
        return "";
    }

    @Override
    public void updateCoveredActionBar(JSONObject params) {

    }

    @Override
    public void updateTipStatus(int level) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean loginStatus) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }
}
