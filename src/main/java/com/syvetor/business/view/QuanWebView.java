/*
 * Wraps a pull-to-refresh web view with loading, error and ad container views taken from the
 * inflated layout, and acts as the host for a JavaScript bridge. After inflation it looks up the
 * child views, configures the web view and its clients, then creates a main-thread handler and a
 * 30-second timeout runnable. loadPage drives the loads started by callers and by retries: it
 * shows the loading page until a page has finished, restarts the timeout, builds a JSON parameter
 * object, and either posts it through the helper or loads the URL directly. The timeout runnable,
 * the progress callback and the page-finished callback share the flags loadError, timedOut and
 * pageFinished, and these decide whether the error view or the web view ends up visible. No load
 * happens until a bridge interface exists, so setWebHost or resetWebInterface must be called
 * first.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvetor.base.utils.Toasts;
import com.syvetor.business.R;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebChromeClient;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebHost;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.LogPrinter;
import unnamed.ViewVisibilityUtils;

public class QuanWebView extends RelativeLayout implements WebHost, BaseWebChromeClient.FileChooserCallback {

	protected final String tag = getClass().getSimpleName();

	protected BaseWebView webView;
	protected String url;

	protected FeedAdContainerView feedAdContainer;
	protected CommonPullToRefreshWebView pullRefreshView;
	protected CommonErrorView errorView;
	protected View loadingPage;

	protected View loadingGamePage;
	protected BaseWebInterface webInterface;

	/**
	 * Only suppresses showLoadingPage; hideLoadingPage still hides both loading views.
	 */
	private boolean loadingDisabled;

	/**
	 * 30 * 1000 = 30000 ms, the delay before timeoutRunnable shows the error view, unless progress
	 * 100 arrives first and removes it.
	 */
	protected final long timeoutMillis = 30 * 1000;
	protected Handler handler;
	protected Runnable timeoutRunnable;

	private LoadListener loadListener;
	protected boolean debug = DebugFlags.isDebug();
	protected boolean loadError = false; // 是否发生加载错误
	/**
	 * Set by the timeout runnable and cleared by the next progress-100 callback, which then skips
	 * removing the runnable because it has already run.
	 */
	protected boolean timedOut = false;
	/**
	 * 页面正常的加载完成
	 */
	protected boolean pageFinished = false;
	/**
	 * When true, loadPage adds the base request params both to the JSON body and as a header.
	 */
	protected boolean withDeviceInfo = true;
	/**
	 * Expected to be a JSON object string; its keys are merged over the base params in loadPage.
	 */
	protected String extraParams;
	private RefreshListener refreshListener;
	/**
	 * True for loadUrlWithParams, where params are posted through the helper; false for loadUrl,
	 * where the URL is loaded directly.
	 */
	protected boolean useBridge = true;
	private BaseWebChromeClient.FileChooserCallback fileChooserCallback;

	private ResumePauseListener resumePauseListener;
	private LoginReloadListener loginReloadListener;

	/**
	 *  页面滚动时的回调
	 */
	private ScrollListener scrollListener;

	private ViewGroup container;

	public QuanWebView(Context context) {
		super(context);
	}

	public QuanWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLoadingDisabled(boolean loadingDisabled) {
		this.loadingDisabled = loadingDisabled;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		initViews();
		init();
	}

	private void init() {
		initHandler();
		initTimeoutRunnable();
	}

	private void initHandler() {
		handler = new Handler(Looper.getMainLooper());
	}

	protected void initViews() {
		errorView = findViewById(R.id.no_data_view);
		feedAdContainer = findViewById(R.id.ad_container_view);
		// Retry reruns loadPage with the stored url, flags and extraParams.
		errorView.setRetryClickListener(v -> {
			loadPage();
		});

		loadingPage = findViewById(R.id.page_loading);
		loadingGamePage = findViewById(R.id.page_loading_game);

		pullRefreshView = findViewById(R.id.share_order_webView);
		// Off by default; the bridge can switch it on through enablePullToRefresh.
		enablePullToRefresh(false);

		initWebView();
	}

	protected void initWebView() {

		// Already non-null when initWebView is rerun after a render process loss, so the
		// replacement view is configured instead of the refreshable one.
		if (webView == null) {
			webView = pullRefreshView.getRefreshableView();
		}
		webView.setOverScrollMode(OVER_SCROLL_NEVER);

		WebViewHelper.configure(getContext().getApplicationContext(), webView, debug);

		webView.setWebChromeClient(new BaseWebChromeClient(this) {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Progress 100 counts as a finished load: notify the listener, end any refresh,
				// and cancel the pending timeout.
				if (progress >= 100) {
					if (loadListener != null) {
						loadListener.onLoaded();
					}
					onRefreshComplete();
					if (timedOut) {
						timedOut = false;
					} else {
						if (handler != null && timeoutRunnable != null) {
							handler.removeCallbacks(timeoutRunnable);
						}
					}
				} else {
					// While loading, a lost network marks loadError, so onPageFinished will switch
					// to the error view.
					boolean networkAvailable = DeviceUtils.isNetworkAvailable(getContext());
					if (!networkAvailable) {
						loadError = true;
					}
				}
			}
		});
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 处理应用内跳转外部浏览器的请求
				if (WebViewHelper.openExternalUrl(getContext(), url)) {
					return true;
				}

				// 需要加载url
				pageFinished = false;
				// Resetting pageFinished makes a later retry through loadPage show the loading
				// page again; in-page navigation does not restart the timeout.
				loadError = false;
				view.loadUrl(url);
				SensorsDataAutoTrackHelper.loadUrl2(view, url);
				return true;
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				// Both overloads defer to the cache manager; a null response lets the WebView
				// fetch the resource itself.
				return WebViewCacheManager.getInstance().interceptRequest(request);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				return WebViewCacheManager.getInstance().interceptRequest(url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (debug) {
					LogPrinter.tag(tag).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Only records the failure; the view switch happens in onPageFinished.
				loadError = true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Every certificate error cancels the request, so the page does not load.
				handler.cancel();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// On failure the error view replaces the web view and refresh layout, and
				// loadError is reset so the next load starts clean.
				if (loadError) {
					showErrorView();
					hideLoadingPage();
					hideWebView();
					hideRefreshView();
					loadError = false;
				} else {
					pageFinished = true;
					hideErrorView();
					showWebView();
					showRefreshView();
				}
			}

			@Override
			public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
				try {
					// Reports the render process loss and its crash flag to analytics; any failure
					// here is caught so recovery still runs.
					JSONObject params = new JSONObject();
					params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
					params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
					SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// RenderProcessGoneDetail is only available from API 26.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					if (DebugFlags.isDebug()) {
						String toast = StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash();
						LogUtils.log(toast);
						Toasts.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
					}

					if (!detail.didCrash()) { // 内存不足OOM情况
						if (webView != null) {
							webView = null;
						}

						// A fresh view replaces the old one in the refresh layout and gets the
						// same text zoom and bridge interface; initWebView sees the non-null
						// field, configures it, and loadPage reloads the stored url.
						webView = new BaseWebView(getContext());
						pullRefreshView.setRefreshContent(webView);
						webView.getSettings().setTextZoom(100);
						webView.setJavascriptInterface(webInterface);
						initWebView();
						loadPage();
						return true;
					} else {

						// Returning false for a real crash leaves the default handling to the
						// system, which ends the app process.
						return false;
					}
				} else {
					return super.onRenderProcessGone(view, detail);
				}
			}
		});

		pullRefreshView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Reloads the current page directly, bypassing loadPage, so neither the loading
				// page nor the timeout is involved.
				if (webView != null) {
					webView.reload();
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
			}
		});
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
				// The filename is the text after a marker in Content-Disposition, skipping 9
				// characters from where the marker starts; it stays null when the header is empty
				// or the marker is absent.
				String filename = null;
				if (!TextUtils.isEmpty(contentDisposition)) {
					int index = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
					if (index >= 0) {
						filename = contentDisposition.substring(index + 9);
					}
				}
				try {
					// The download goes to the bridge interface; any exception, including one from
					// a null interface, is ignored.
					webInterface.downloadFile(url, filename);

				} catch (Exception e) {
				}
			}
		});

		webView.setScrollListener(new BaseWebView.ScrollListener() {
			@Override
			public void onScrolled(int l, int t, int oldl, int oldt) {
				if (scrollListener != null) {
					// Only the vertical offset t is forwarded to the listener.
					scrollListener.onScrolled(t);
				}
			}
		});
	}

	public void setRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
	}

	public WebView getWebView() {
		return webView;
	}

	public String getUrl() {
		return url;
	}

	public void setLoadListener(LoadListener loadListener) {
		this.loadListener = loadListener;
	}


	public void resetWebInterface() {
		// Rebinds the bridge with this view as its host.
		setWebHost(null);
	}

	public void setWebHost(WebHost host) {
		// Does nothing before initViews has set webView; each call builds a new interface and
		// replaces the one attached to the page.
		if (webView == null) {
			return;
		}
		if (host == null) {
			webInterface = new BaseWebInterface(getContext(), this.webView, this);
		} else {
			webInterface = new BaseWebInterface(getContext(), this.webView, host);
		}
		webView.setJavascriptInterface(webInterface);
	}

	protected JSONObject getExtraParams() {
		return null;
	}

	protected void initTimeoutRunnable() {

		// Forces the error state when a load exceeds timeoutMillis; setting loadError also makes a
		// later onPageFinished keep the error view.
		timeoutRunnable = new Runnable() {
			@Override
			public void run() {
				//超时,则直接展示出错页面
				timedOut = true;
				loadError = true;
				if (pullRefreshView != null) {
					pullRefreshView.onRefreshComplete();
				}
				hideWebView();
				hideLoadingPage();
				showErrorView();
			}
		};
	}


	/**
	 * @param params                必须是json字符串或者为空
	 */
	public void loadUrlWithParams(String url, String params, boolean withDeviceInfo) {
		this.url = url;
		this.useBridge = true;
		this.withDeviceInfo = withDeviceInfo;
		this.extraParams = params;
		loadPage();
	}

	public void loadUrl(String url, boolean withDeviceInfo) {
		// extraParams is not cleared here, so a value from an earlier loadUrlWithParams still
		// merges into params.
		this.useBridge = false;
		this.url = url;
		this.withDeviceInfo = withDeviceInfo;
		loadPage();
	}

	protected void loadPage() {
		// Returns early before a bridge interface is set and after destroy.
		if (webView == null || webInterface == null) {
			return;
		}
		// Only loads made before a page has finished show the loading page; later reloads keep the
		// current content visible.
		if (!pageFinished) {
			// true：首次加载时用于显示loading页面
			loadError = false;
			showLoadingPage();
			hideErrorView();
			hideWebView();
		}
		// 每次加载前重置同一个 handler 中的超时检查 runnable
		onRefreshComplete();
		// Removing the runnable before posting it leaves a single pending timeout, which restarts
		// the 30-second window.
		if (handler != null && timeoutRunnable != null) {
			handler.removeCallbacks(timeoutRunnable);
			handler.postDelayed(timeoutRunnable, timeoutMillis);
		}

		try {
			JSONObject params = new JSONObject();
			HashMap<String, String> headers = new HashMap<String, String>();
			if (withDeviceInfo) {
				params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.buildBaseParams(getContext().getApplicationContext()));
				headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.buildBaseParams(getContext()).toString());

			}
			if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
				// If the string is not a JSON object, this throws and the empty catch skips the
				// load, so the loading page stays until the timeout shows the error view.
				JSONObject extraParamsJson = new JSONObject(extraParams);
				Iterator<String> keys = extraParamsJson.keys();
				String key;
				while (keys.hasNext()) {
					key = keys.next();
					// Extra keys overwrite base keys of the same name; for example, extra {"a":1}
					// sets params a to 1.
					params.put(key, extraParamsJson.get(key));
				}
			}
			if (useBridge) {
				WebViewHelper.postJsonToUrl(webView, url, params);
			} else {
				// In this mode params only decide between the two load calls; headers carry just
				// the device info, so extra params never reach the page here.
				String rawQuery = params.toString();
				if (!TextUtils.isEmpty(rawQuery) && !rawQuery.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
					webView.loadUrl(url, headers);
					SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
				} else {
					webView.loadUrl(url);
					SensorsDataAutoTrackHelper.loadUrl2(webView, url);
				}
			}
		} catch (Exception e) {
		}
	}

	public boolean canGoBack() {
		return webView != null && webView.canGoBack();
	}

	public void goBack() {
		if (webView != null) {
			webView.goBack();
		}
	}

	public void reloadWebView() {
		if (webView != null) {
			webView.reload();
		}
	}

	protected void showWebView() {
		ViewVisibilityUtils.show(webView);
	}

	protected void hideWebView() {
		ViewVisibilityUtils.hide(webView);
	}

	protected void showRefreshView() {
		ViewVisibilityUtils.show(pullRefreshView);
	}

	protected void hideRefreshView() {
		ViewVisibilityUtils.hide(pullRefreshView);
	}

	@Override
	public void showLoadingPage() {
		if (!loadingDisabled) {
			ViewVisibilityUtils.show(loadingPage);
		}
	}

	@Override
	public void hideLoadingPage() {
		ViewVisibilityUtils.hide(loadingGamePage);
		ViewVisibilityUtils.hide(loadingPage);
	}

	@Override
	public void showLoadingDialog() {
	}

	@Override
	public void hideLoadingDialog() {
	}

	@Override
	public void enablePullToRefresh(boolean enable) {
		if (pullRefreshView != null) {
			pullRefreshView.setEnableRefresh(enable);
		}
	}

	@Override
	public void enableUploadAdSdkStatistic(boolean enable) {
	}

	@Override
	public void enableReloadWhenLogin(boolean enable) {
		if (null != loginReloadListener) {
			loginReloadListener.onLoginReloadChanged(enable);
		}


	}

	@Override
	public void enableOnResumeOnPause(boolean enabled) {
		if (null != resumePauseListener) {
			resumePauseListener.onEnabledChanged(enabled);
		}
	}

	public void resumeWebView() {
		// resumeWebView and pauseWebView pass the host lifecycle to the WebView and do nothing
		// after destroy.
		if (webView != null) {
			webView.onResume();
		}
	}

	public void pauseWebView() {
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	public void setActionButtons(String arg) {
	}

	@Override
	public void updateCoveredActionBar(JSONObject args) {
	}

	@Override
	public void pullToRefresh() {
		if (pullRefreshView != null) {
			pullRefreshView.autoRefresh();
		}
	}

	@Override
	public void onRefreshComplete() {
		if (pullRefreshView != null) {
			pullRefreshView.onRefreshComplete();
		}
	}

	protected void showErrorView() {
		ViewVisibilityUtils.show(errorView);
	}

	protected void hideErrorView() {
		ViewVisibilityUtils.hide(errorView);
	}

	@Override
	public void reload() {
		loadPage();
	}

	@Override
	public void close() {
	}

	@Override
	public Activity getActivity() {
		return null;
	}

	@Override
	public void enableOnBackPressed(boolean enable) {
	}

	@Override
	public FeedAdContainerView getFeedAdContainer() {
		return feedAdContainer;
	}

	@Override
	public int[] getWebViewLocationOnScreen() {
		int[] loc = new int[]{0, 0};
		if (pullRefreshView == null) {
			return loc;
		}

		return pullRefreshView.getWebViewLocationOnScreen();
	}

	@Override
	public String getPathId() {
		return null;
	}

	@Override
	public String getWebviewTitle() {
		return "";
	}

	@Override
	public String getPushArriveId() {
		return "";
	}

	@Override
	public void updateTipStatus(int state) {

	}

	public void destroy() {
		// Releases the views, the bridge and the listeners; afterwards loadPage and the progress
		// callback return early or skip their work because the fields are null.
		if (pullRefreshView != null) {
			pullRefreshView.onRefreshComplete();
			pullRefreshView.clearAnimation();
			pullRefreshView = null;
		}

		if (webView != null) {
			WebViewHelper.destroyWebView(webView);
			webView = null;
		}

		if (webInterface != null) {
			webInterface.destory();
			webInterface = null;
		}

		if (loadingPage != null) {
			loadingPage.clearAnimation();
			loadingPage = null;
		}

		if (errorView != null) {
			errorView.setRetryClickListener(null);
			errorView = null;
		}

		setLoadListener(null);
		setFileChooserCallback(null);
		handler = null;
		timeoutRunnable = null;
	}

	@Override
	public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
		if (fileChooserCallback != null) {
			fileChooserCallback.openFileChooserCallBack(uploadMsg, acceptType);
		}
	}

	@Override
	public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
		if (fileChooserCallback != null) {
			fileChooserCallback.showFileChooserCallBack(filePathCallback);
		}
	}

	public void setFileChooserCallback(BaseWebChromeClient.FileChooserCallback fileChooserCallback) {
		this.fileChooserCallback = fileChooserCallback;
	}

	/**
	 * Called from the progress callback each time progress reaches 100.
	 */
	public interface LoadListener {
		void onLoaded();
	}

	/**
	 * Called after a pull gesture has reloaded the page.
	 */
	public interface RefreshListener {
		void onRefresh();
	}


	public void setResumePauseListener(ResumePauseListener resumePauseListener) {
		this.resumePauseListener = resumePauseListener;
	}

	/**
	 * Receives the bridge's request to turn resume and pause handling on or off.
	 */
	public interface ResumePauseListener {
		void onEnabledChanged(boolean enable);
	}

	public void setLoginReloadListener(LoginReloadListener loginReloadListener) {
		this.loginReloadListener = loginReloadListener;
	}

	/**
	 * Receives the bridge's request to turn reloading after login on or off.
	 */
	public interface LoginReloadListener {
		void onLoginReloadChanged(boolean enable);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * Receives the web view's vertical scroll position t.
	 */
	public interface ScrollListener {
		void onScrolled(int scrollY);
	}
}
