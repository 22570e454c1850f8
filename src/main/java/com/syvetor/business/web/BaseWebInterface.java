/*
 * Connects JavaScript running in a DWebView to native Android features, with each
 * @JavascriptInterface method reading its arguments from a JSONObject and either returning a value
 * at once or answering later through a dsbridge CompletionHandler. Because JavaScript interface
 * methods are invoked on a WebView background thread, most UI work is posted to the main thread
 * through MainAndBackgroundHandlers and forwarded to a WebHost container held only by weak
 * reference. Ad requests go through two lazily created controllers: a FeedAdBridge for
 * loadAdSdk/showAd and a FeedAdDisplayController bound to the host's feed container for
 * loadAdView/showAdView. Their events return through FeedAdHandler, which adds ad details and
 * pushes the result back to the page. destory() must be called when the page is torn down; it
 * flags the instance, drops the web view and context, releases ShareManager and destroys the ad
 * workers it holds.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesUtils;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.FileUtil;
import com.syvetor.base.utils.Md5Util;
import unnamed.NotificationUtils;
import com.syvetor.base.utils.Toasts;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.FeedAdBridge;
import com.syvetor.business.cocos.feed_display_support.FeedAdDisplayController;
import com.syvetor.business.cocos.feed_display_support.JsCallback;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.business.statistics.StatisticsTracker;
import com.syvetor.business.statistics.VersionStore;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.KeyboardUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PageInfoStore;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.gdtcore.apk.ApkStatusListener;
import com.telmeno.core.gdtcore.apk.ApkStatusRegistry;
import com.telmeno.core.gdtcore.apk.GdtApkType;
import com.telmeno.core.support.functions.SettingLauncher;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiConstants;
import unnamed.CachedThreadExecutor;
import unnamed.ChannelReader;
import unnamed.CocosMainPageReadyEvent;
import unnamed.DebugFlags;
import unnamed.DownloadHelper;
import unnamed.LaunchStatusEvent;
import unnamed.LoginListener;
import unnamed.LoginResult;
import unnamed.MainAndBackgroundHandlers;
import unnamed.ResultCallback;
import unnamed.RouteResult;
import unnamed.ServiceRouter;
import unnamed.StatusBarCompat;
import unnamed.StoragePaths;
import unnamed.UsageTimer;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Web端和SDK之间的桥梁
 */
public class BaseWebInterface implements ICocosBridgeHandle {

    /**
     * Set only by destory(). loadAdView, showAdView, updateCoveredTitleBar, preloadAdDialog and
     * showAdDialog check it, so calls or posted runnables that arrive after teardown do nothing.
     */
    protected  boolean isDestory = false;

	/**
	 * Kept between calls: showLoading hands the previous instance to sShowLoading and stores
	 * whatever it returns, and hideLoading hides the stored one, which may still be null if
	 * showLoading never ran.
	 */
	private LoadingV2Dialog loadingV2Dialog;

	/**
	 * loadAdView returns at once while this is true; each of the three callbacks of the
	 * FeedAdHandler built there sets it back to false.
	 */
	private boolean mAdLoading = false;

	/**
	 * Weak references keep the bridge from holding the web view or host page alive. All reads go
	 * through getWebView() and getContainer(), which return null once the referent is collected or
	 * the reference is cleared.
	 */
	protected WeakReference<DWebView> webViewReference;
	protected WeakReference<WebHost> containerReference;

	/**
	 * Held strongly and set to null by destory(); the clipboard, picture-saving and download paths
	 * check it for null before use.
	 */
	protected Context mContext;

	/**
	 * The context is stored as given, while the web view and container are wrapped in new
	 * WeakReference objects, so the caller keeps ownership of both.
	 */
	public BaseWebInterface(Context context, DWebView webView, WebHost container){
		mContext = context;
		webViewReference = new WeakReference<>(webView);
		this.containerReference = new WeakReference<>(container);
	}

	/**
	 * Returns null both when the reference field is null and when the container has been garbage
	 * collected, so every caller must handle null.
	 */
	protected WebHost getContainer(){
		if(containerReference != null){
			return containerReference.get();
		}
		return null;
	}

	@Override
	@JavascriptInterface
	public String getPheadString(JSONObject data) {
		// Returns synchronously to JavaScript the string form of the parameters built by
		// RequestParams.buildParams with its flag set to true.
		return RequestParams.buildParams(mContext, true).toString();
	}

	@JavascriptInterface
	public void showSharePage(JSONObject data) {
		// The route is a fixed prefix followed by the full JSON text of data, parsed as a Uri and
		// handed to ARouter, so the page supplies the whole tail of the route.
		String activityPath = StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString();
		ARouter.getInstance().build(Uri.parse(activityPath)).navigation();
	}

    /**
     * 分享功能
     */
	@JavascriptInterface
	public void share(JSONObject data, CompletionHandler handler) {
		// optInt yields 0 when the share type key is missing; the nested object is read with
		// optJSONObject and passed on as JSON text.
		int shareType = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		JSONObject dataObject = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// ShareManager is a shared singleton reconfigured by chained setters before each share.
		// onStart does nothing; onResult, onError and onCancel each show a long toast and then
		// complete the handler once with a fixed reply, so the page gets one answer per share that
		// reaches a final state.
		ShareManager.getInstance().setContext(mContext)
				.setShareJson(dataObject.toString())
				.setShareType(shareType)
				.setSource(getContainer().getWebviewTitle())
				.share(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {

					}

					@Override
					public void onResult(SHARE_MEDIA platform) {
						String message = StringDecoder.decode(new byte[]{}, new byte[]{});
						Toasts.makeText(mContext, message, Toast.LENGTH_LONG).show();
						handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						Toasts.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
						handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						Toasts.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
						handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				});
	}

    /**
     * share纯文本
     */
	@JavascriptInterface
	public void shareText(JSONObject data, CompletionHandler handler) {
		// Same flow as share, but ends in ShareManager.shareText; the listener follows the same
		// pattern of a toast plus one fixed reply for result, error and cancel.
		int shareType = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		JSONObject dataObject = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
		ShareManager.getInstance().setContext(mContext)
				.setShareJson(dataObject.toString())
				.setShareType(shareType)
				.setSource(getContainer().getWebviewTitle())
				.shareText(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {

					}

					@Override
					public void onResult(SHARE_MEDIA platform) {
						Toasts.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
						handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						Toasts.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
						handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						Toasts.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
						handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				});
	}

    /**
     * 分享图片
     */
	@JavascriptInterface
	public void sharePic(JSONObject data, CompletionHandler handler) {
		// The whole body sits in a try block so that malformed Base64, which makes Base64.decode
		// throw IllegalArgumentException, still answers the page with the exception message placed
		// between two fixed strings.
		try {
			int shareType = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
			String base64 = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// When the main image string is empty or missing, nothing is shared and the handler is
			// never completed.
			if(!TextUtils.isEmpty(base64)){
				byte[] bitmapArray;
				bitmapArray = Base64.decode(base64, Base64.DEFAULT);
				// BitmapFactory.decodeByteArray returns null instead of throwing when the bytes
				// are not an image it can read.
				Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);

				String thumb = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				Bitmap thumbBitmap = null;
				// The thumbnail is optional; without it thumbBitmap stays null and is passed to
				// shareImage as null.
				if(!TextUtils.isEmpty(thumb)){
					byte[] thumbBitmapArraySource = Base64.decode(thumb, Base64.DEFAULT);
					thumbBitmap = BitmapFactory.decodeByteArray(thumbBitmapArraySource, 0, thumbBitmapArraySource.length);
				}

				// Unlike share, no JSON payload is set here; the picture and optional thumbnail go
				// straight to shareImage, with the same toast-and-reply listener.
				ShareManager.getInstance().setContext(mContext)
						.setShareType(shareType)
						.setSource(getContainer().getWebviewTitle())
						.shareImage(bitmap, thumbBitmap, new UMShareListener() {
							@Override
							public void onStart(SHARE_MEDIA platform) {

							}

							@Override
							public void onResult(SHARE_MEDIA platform) {
								Toasts.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
								handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
							}

							@Override
							public void onError(SHARE_MEDIA platform, Throwable t) {
								Toasts.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
								handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
							}

							@Override
							public void onCancel(SHARE_MEDIA platform) {
								Toasts.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
								handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Reply for any exception raised while decoding or starting the share, built from the
			// exception message.
			handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * 显示等待框
     */
	@JavascriptInterface
	public void showLoadingPage(JSONObject data) throws JSONException {
		// The container is looked up inside the posted runnable, so a host that has gone away
		// between the call and the run is skipped silently.
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.showLoadingPage();
				}
			}
		}, false);
	}

    /**
     * 隐藏等待框
     */
	@JavascriptInterface
	public void hideLoadingPage(JSONObject data) throws JSONException {
		// Mirrors showLoadingPage: posted to the main thread and skipped when the host is gone.
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.hideLoadingPage();
				}
			}
		}, false);
	}

	/**
	 * 显示等待框
	 */
	@JavascriptInterface
	public void showLoadingDialog(JSONObject data) throws JSONException {
		// Forwards to the host's own loading dialog, separate from the full-page loading view and
		// from the LoadingV2Dialog used by showLoading.
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.showLoadingDialog();
				}
			}
		}, false);
	}

	/**
	 * 隐藏等待框
	 */
	@JavascriptInterface
	public void hideLoadingDialog(JSONObject data) throws JSONException {
		// Counterpart of showLoadingDialog, with the same main-thread posting and null check.
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.hideLoadingDialog();
				}
			}
		}, false);
	}

    /**
     * 开启下拉刷新功能
     */
	@JavascriptInterface
	public void enablePullToRefresh(JSONObject data) throws JSONException {
		// Null data is ignored; a missing flag key is read as false, so an empty object turns
		// pull-to-refresh off.
		if(data == null){
			return;
		}
		boolean enable = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.enablePullToRefresh(enable);
				}
			}
		}, false);
	}

	/**
	 * 登录后是否需要刷新WebView
	 */
	@JavascriptInterface
	public void enableReloadWhenLogin(JSONObject data) throws JSONException {
		// Same pattern as enablePullToRefresh: null data is ignored and a missing flag means
		// false.
		if(data == null){
			return;
		}
		boolean enable = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.enableReloadWhenLogin(enable);
				}
			}
		}, false);
	}

	@Override
	@JavascriptInterface
	public void enableOnResumeOnPause(JSONObject data) {
		// Same pattern: null data is ignored, a missing key disables, and the value reaches the
		// host on the main thread.
		if(data == null){
			return;
		}
		boolean enable = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.enableOnResumeOnPause(enable);
				}
			}
		}, false);
	}

	@Override
	@JavascriptInterface
	public void enableOnBackpressed(JSONObject data) {
		// Same pattern; the flag is handed to the host's enableOnBackPressed on the main thread.
		if(data == null){
			return;
		}
		boolean enable = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.enableOnBackPressed(enable);
				}
			}
		}, false);
	}

	/**
	 * 开始下拉刷新
	 */
	@JavascriptInterface
	public void pullToRefresh(JSONObject data) throws JSONException {
		// Triggers a refresh on the host; no arguments are read.
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.pullToRefresh();
				}
			}
		}, false);
	}

	/**
	 * 完成下拉刷新
	 */
	@JavascriptInterface
	public void onRefreshComplete(JSONObject data) throws JSONException {
		// Tells the host the page finished refreshing, on the main thread.
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.onRefreshComplete();
				}
			}
		}, false);
	}

    /**
     * 关闭Activity
     */
	@Override
	@JavascriptInterface
	public void close(JSONObject data) {
		// Unlike most UI calls here, this one is not posted, so container.close() runs on whatever
		// thread invoked the bridge.
		WebHost container = getContainer();
		if(container != null){
			container.close();
		}
	}

    /**
     * 检测应用是否安装
     */
	@Override
	@JavascriptInterface
	public boolean isAppInstall(JSONObject data) {
		// Delegates to the shared static helper on ICocosBridgeHandle.
		return ICocosBridgeHandle.sIsAppinstall(data);
	}

    /**
     * toast提示
     */
	@Override
	@JavascriptInterface
	public void toast(JSONObject data) {
		// Delegates to the shared static toast helper, which reads its text from data.
		ICocosBridgeHandle.sTosat(data);
	}

    /**
     * 复制内容到剪切板
     */
	@JavascriptInterface
	public void copyToClipboard(JSONObject data) throws JSONException {
		// Null data and empty content are both ignored without any reply.
		if(data == null){
			return;
		}

		String content = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if(TextUtils.isEmpty(content)){
			return;
		}

		final String text = content;
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Checked inside the runnable because destory() may null mContext between posting
				// and running.
				if(mContext == null){
					return;
				}
				// The system service is looked up by name and cast to
				// android.content.ClipboardManager, whose setText replaces the primary clip with
				// plain text.
				ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				cmb.setText(text);
			}
		}, false);
	}


	/**
	 * 获取剪切板内容
	 */
	@JavascriptInterface
	public void getClipboardText(JSONObject data, final CompletionHandler handler) throws JSONException {
		// If mContext is null when the runnable runs, or any exception occurs, the handler is
		// never completed and the page waits without an answer.
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if(mContext == null){
					return;
				}

				try{
					ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
					// getText can be null when the clipboard is empty or holds non-text data;
					// JSONObject.put with a null value removes the key, so the reply is then an
					// empty object.
					CharSequence content = clipboard.getText();
					JSONObject result = new JSONObject();
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
					handler.complete(result.toString());
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}, false);
	}

    /**
     * 设置顶部actionbar的按钮
     */
	@JavascriptInterface
	public void setActionButtons(JSONObject data) throws JSONException {
		// The JSON is captured before posting and reaches the host as text, which parses the
		// button definitions itself.
		final JSONObject params = data;
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.setActionButtons(params.toString());
				}
			}
		}, false);
	}

	/**
	 * 启动Activity
	 */
	@Override
	@JavascriptInterface
	public void launch(JSONObject data) {
		// Navigation is done by the shared helper; when ARouter reports arrival at the target,
		// this host is closed, so the new page replaces it instead of stacking on top.
		ICocosBridgeHandle.sLaunch(data, new NavCallback() {
			@Override
			public void onArrival(Postcard postcard) {
				WebHost container = getContainer();
				if(container != null){
					container.close();
				}
			}
		});
	}

	/**
	 * 启动设置页面
	 */
	@JavascriptInterface
	public void launchSettingPage(JSONObject data){
		// Every flag defaults to true, so null data or a missing key shows that settings item.
		SettingBean bean = new SettingBean();
		if(data != null){
			bean.setShowPrivacy(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			bean.setShowUserTerm(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			bean.setShowSDKList(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			bean.setShowPermission(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			bean.setShowRollback(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			bean.setShowFeedback(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			bean.setShowLogoutAccount(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
			bean.setShowPushMessage(data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
		}
		SettingLauncher.launch(mContext,bean);
	}

	/**
	 * 显示loading框
	 */
	@Override
	@JavascriptInterface
	public void showLoading(JSONObject data) {
		// Needs the host's Activity; without a container nothing is shown and the stored dialog is
		// left unchanged.
		if(getContainer() != null){
			loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, data);
		}
	}

	/**
	 * 隐藏loading框
	 */
	@Override
	@JavascriptInterface
	public void hideLoading(JSONObject data) {
		// The stored dialog may be null here if showLoading never succeeded.
		ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
	}

	/**
	 * 绑定某个平台
	 */
	@JavascriptInterface
	public void bind(JSONObject data, CompletionHandler handler) {
		// Null data gives no reply. Only two type values are handled; any other type also leaves
		// the handler uncompleted.
		if(data == null){
			return;
		}

		// optString returns an empty string rather than null for a missing key, so equals cannot
		// throw here.
		String type = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				// When the permission check fails, the page gets an error object with a fixed
				// message and status 0 before any authorization starts.
				if(!AppHelper.hasPermissionFour(mContext)){
					JSONObject errorEntity = new JSONObject();
					try{
						errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
						errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
					}catch(JSONException e){
						e.printStackTrace();
					}
					handler.complete(errorEntity.toString());
					return;
				}
				weixinAuthorize(mContext, handler);
		} else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				// The second platform uses a permission check that takes no context; on failure it
				// sends the same kind of status-0 error reply.
				if(!AppHelper.hasPermissionOne()){
					JSONObject errorEntity = new JSONObject();
					try{
						errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
						errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
					}catch(JSONException e){
						e.printStackTrace();
					}
					handler.complete(errorEntity.toString());
					return;
				}
				alipayAuthorize(mContext, handler);
		}
	}

	/**
	 * Runs the account service's authorize flow, then hands the result to the main service's
	 * handleResult, which takes a success lambda and a Volley error lambda. Success replies with
	 * status 1; every failure path replies with a message and status 0, so each outcome completes
	 * the handler once.
	 */
	private void weixinAuthorize(Context context, CompletionHandler handler) {
		ServiceRouter.getInstance().getAccountService().authorize(context, new ResultCallback() {
			@Override
			public void onResult(RouteResult result) {
				try {
					// The success lambda ignores the response body and reports only the status
					// flag.
					ServiceRouter.getInstance().getMainService().handleResult(result, (JSONObject resp) -> {
						JSONObject successEntity = new JSONObject();
						try {
							successEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						handler.complete(successEntity.toString());
					}, (VolleyError error) -> {
						JSONObject errorEntity = new JSONObject();
						try {
							errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
							errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						handler.complete(errorEntity.toString());
					});
				} catch (Exception e) {
					e.printStackTrace();
					JSONObject errorEntity = new JSONObject();
					try {
						errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
						errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
					} catch (JSONException ex) {
						ex.printStackTrace();
					}
					handler.complete(errorEntity.toString());
				}
			}

			@Override
			public void onError(String error) {
				JSONObject errorEntity = new JSONObject();
				try {
					errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}),error);
					errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.complete(errorEntity.toString());
			}

			@Override
			public void onCancel() {
				JSONObject errorEntity = new JSONObject();
				try {
					errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
					errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.complete(errorEntity.toString());
			}
		});
	}

	/**
	 * Same shape as weixinAuthorize, using the account service's authorizeAlipay and an
	 * AlipayAuthListener whose success, cancel and failure each complete the handler once.
	 */
	private void alipayAuthorize(Context context, CompletionHandler handler) {
		ServiceRouter.getInstance().getAccountService().authorizeAlipay(context, new AlipayAuthListener() {
			@Override
			public void onSuccess(AlipayAuthBean result) {
				try{
					ServiceRouter.getInstance().getMainService().handleResult(result, (JSONObject resp) -> {
						JSONObject successEntity = new JSONObject();
						try {
							successEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						handler.complete(successEntity.toString());
					}, (VolleyError error) -> {
						JSONObject errorEntity = new JSONObject();
						try {
							errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
							errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						handler.complete(errorEntity.toString());
					});
				} catch (Exception e) {
					e.printStackTrace();
					JSONObject errorEntity = new JSONObject();
					try {
						errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
						errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
					} catch (JSONException ex) {
						ex.printStackTrace();
					}
					handler.complete(errorEntity.toString());
				}
			}

			@Override
			public void onCancel() {
				JSONObject errorEntity = new JSONObject();
				try {
					errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
					errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.complete(errorEntity.toString());
			}

			@Override
			public void onFailure(String error) {
				JSONObject errorEntity = new JSONObject();
				try {
					errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
					errorEntity.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.complete(errorEntity.toString());
			}
		});
	}

	/**
	 * 启动某个应用
	 */
	@JavascriptInterface
	public void launchApp(JSONObject data, CompletionHandler handler) {
		// One result object serves every branch, and each branch completes the handler exactly
		// once: status 0 for null data or an empty package name, otherwise 1 or 0 from the launch
		// attempt.
		JSONObject result = new JSONObject();
		if(data == null){
			try {
				result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			handler.complete(result.toString());
			return;
		}

		String pkgName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		
		if(TextUtils.isEmpty(pkgName)){
			try {
				result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			handler.complete(result.toString());
			return;
		}
		
		// AppInfoUtils.launchApp reports whether the app was started, which maps to 1 for true and
		// 0 for false.
		boolean launchResult = AppInfoUtils.launchApp(mContext, pkgName);
		try {
			result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchResult ? 1 : 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		handler.complete(result.toString());
	}

	/**
	 * Returns null when the host is gone; several callers pass the value on without checking.
	 */
	protected Activity getActivity() {
		WebHost container = getContainer();
		if(container != null){
			return container.getActivity();
		}
		return null;
	}

	/**
	 * Returns null after destory(), which sets webViewReference to null, as well as after the view
	 * is collected.
	 */
	protected DWebView getWebView() {
		if(webViewReference != null){
			return webViewReference.get();
		}
		return null;
	}

	@JavascriptInterface
	public void reload(JSONObject data) throws JSONException {
		// Posted with runOnMainThreadNow rather than runOnMainThread; the container is still
		// looked up inside the runnable.
		MainAndBackgroundHandlers.runOnMainThreadNow(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.reload();
				}
			}
		});
	}

	/**
	 * 下载文件
	 */
	@JavascriptInterface
	public void downloadFile(String url, String filename){
		// Takes plain string arguments rather than a JSONObject, so it is called with positional
		// values from JavaScript.
		if(mContext == null){
			return;
		}
		if(filename == null || TextUtils.isEmpty(filename.trim())){
			return;
		}
		// File.getName keeps only the last path component, so "a/b/c.apk" becomes "c.apk" and
		// "../x.apk" becomes "x.apk"; a bare "." or ".." is rejected on the next line and never
		// reaches DownloadHelper.
		String name = new File(filename).getName();
		if(TextUtils.isEmpty(name.trim()) || ".".equals(name) || "..".equals(name)){
			return;
		}
		DownloadHelper.getInstance(mContext).download(name, url, null, false);
		// A notification is raised as soon as the download is queued, with the URL as title and
		// the URL plus a fixed suffix as text.
		AppInfoUtils.showNotification(R.mipmap.business_app_icon,mContext,url,url + StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The toast is shown directly when already on the main thread and posted otherwise.
		if(Looper.myLooper() == Looper.getMainLooper()){
			String text = StringDecoder.decode(new byte[]{}, new byte[]{});
			Toasts.makeText(mContext,text,Toast.LENGTH_LONG).show();
		}else{
			MainAndBackgroundHandlers.runOnMainThreadNow(new Runnable() {
				@Override
				public void run() {
                    String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Toasts.makeText(mContext,text,Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	@JavascriptInterface
	public void login(JSONObject data, final CompletionHandler handler){
		// Null data gives no reply; on success the page gets the user id and status 1, on failure
		// status 0, and the failure description is not passed on.
		if(data == null){
			return;
		}
		ServiceRouter.getInstance().getAccountService().login(new LoginListener() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginResult.userId);
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				handler.complete(result.toString());
			}

			@Override
			public void onFailure(String desc) {
				JSONObject result = new JSONObject();
				try {
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
					handler.complete(result.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@JavascriptInterface
	public void getLastPageInfo(JSONObject data, final CompletionHandler handler){
		// Reports the last page name and id from PageInfoStore; the host's path id is added only
		// when the host exists and the id is non-empty.
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				JSONObject result = new JSONObject();
				try{
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PageInfoStore.getInstance().getPageName());
					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PageInfoStore.getInstance().getPageId());
					WebHost container = getContainer();
					if(container != null && !TextUtils.isEmpty(container.getPathId())){
						result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), container.getPathId());
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
				handler.complete(result.toString());
			}
		}, false);
	}

	@JavascriptInterface
    public void isNotificationEnabled(JSONObject data, final CompletionHandler handler) throws JSONException {
	    JSONObject result = new JSONObject();
	    // The flag is computed once and used both for the reply and for the analytics property,
	    // which is stored as a boolean.
	    int isEnable = NotificationUtils.isNotificationEnabled(mContext) ? 1 : 0;
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnable);
        // The page is answered before the analytics event is sent, so an error in tracking cannot
        // hold back the reply.
        handler.complete(result.toString());

        // sensor埋点
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnable == 1);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openNotification(JSONObject data) throws JSONException {
	  // Opens the system notification settings for this app through NotificationUtils.
	  NotificationUtils.openNotificationSettings(mContext);
    }


	/**
	 * 保存图片到相册
	 */
	@JavascriptInterface
	public void savePicture(final JSONObject params) throws JSONException {

		// Posted to the main thread because Glide requires into() to be called there; the image is
		// loaded as a bitmap and then saved with the small dialog enabled.
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {

				// The URL is read inside the runnable; an empty URL or a null context means
				// nothing is saved and no reply exists for this call.
				final String url = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if(mContext == null){
					return;
				}

				if(!TextUtils.isEmpty(url)){
					Glide.with(mContext)
							.asBitmap()
							.load(url)
							.into(new SimpleTarget() {
								@Override
								public void onResourceReady(Object resource, Transition transition) {
									saveToGallery((Bitmap) resource, transition);
								}

								public void saveToGallery(final Bitmap resource, Transition<? super Bitmap> transition) {
									// The source URL is passed along so saveImageToGallery can
									// choose PNG or JPEG from its ending.
									saveImageToGallery(resource, url, true);
								}
							});
				}
			}
		}, false);
	}

	/**
	 * 保存base64编码图片，并返回给H5是否保存成功
	 */
	@JavascriptInterface
	public void saveBase64Picture(final JSONObject params, final CompletionHandler handler) throws JSONException {

		// Decoding and writing run in the background. Success replies with status 1 and any
		// exception with status 2, while a null context or an empty image string returns with no
		// reply at all.
		MainAndBackgroundHandlers.runInBackground(new Runnable() {
			@Override
			public void run() {

				final String url = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if(mContext == null){
					return;
				}

				JSONObject result = new JSONObject();

				if(TextUtils.isEmpty(url)){
					return;
				}

				try{

					byte[] mBytes = Base64.decode(url, Base64.DEFAULT);

					// A null bitmap from undecodable bytes is passed on; only exceptions reach the
					// status-2 branch.
					Bitmap bitmap  = BitmapFactory.decodeByteArray(mBytes, 0, mBytes.length);

					saveImageToGallery(bitmap, "", false);

					result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
					handler.complete(result.toString());
				}catch (Exception e){
					e.printStackTrace();
					try {
						result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
						handler.complete(result.toString());
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				}


			}
		});
	}

	/**
	 * Builds the target file from the current time in milliseconds under
	 * StoragePaths.audioStoragePath: a value t gives "<dir>/t" plus an extension. When url ends
	 * with the configured suffix the format is PNG and that extension is added, otherwise JPEG and
	 * its extension.
	 */
	private void saveImageToGallery(Bitmap resource, final String url, boolean showLittleDialog) {

		if (mContext == null) {
			return;
		}

		String filename = "" + System.currentTimeMillis();
		String cameraImagePath = StoragePaths.audioStoragePath + File.separator + filename;
		Bitmap.CompressFormat format;

		if(url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
			format = Bitmap.CompressFormat.PNG;
			cameraImagePath = cameraImagePath + StringDecoder.decode(new byte[]{}, new byte[]{});
		} else{
			format = Bitmap.CompressFormat.JPEG;
			cameraImagePath = cameraImagePath + StringDecoder.decode(new byte[]{}, new byte[]{});
		}

		// FileUtil receives both the full path with extension and the bare timestamp name, along
		// with the chosen compress format and whether to show the small dialog.
		FileUtil.saveImageToGallery(mContext, resource, showLittleDialog, cameraImagePath, filename, format);
	}

	@JavascriptInterface
	public void launchMini(JSONObject data) throws JSONException {
		// The path is optional and set on the request only when non-empty; the user name falls
		// back to ApiConstants.miniProgramUserName.
		String path = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String userName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiConstants.miniProgramUserName);
		int type = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// A missing or zero type is replaced with the release program type, so 0 never reaches the
		// request.
		if(type == 0){
			type = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
		}
		// ApiConstants.sessionCookieName is passed as the app id argument of createWXAPI.
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, ApiConstants.sessionCookieName);
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = userName;
		if(!TextUtils.isEmpty(path)){
			req.path = path;
		}
		req.miniprogramType = type;
		api.sendReq(req);
	}

	@JavascriptInterface
	public void enableUploadAdSdkStatistic(JSONObject data) throws JSONException {
		// Same toggle pattern as the other enable methods: null data is ignored and a missing key
		// means false.
		if(data == null){
			return;
		}
		boolean enable = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				WebHost container = getContainer();
				if(container != null){
					container.enableUploadAdSdkStatistic(enable);
				}
			}
		}, false);
	}

	/**
	 * 加载第三方广告sdk
	 */
	@Override
	@JavascriptInterface
	public void loadAdSdk(JSONObject data, final CompletionHandler handler){
		// A blocked app, a missing Activity or null data each return without completing the
		// handler.
		if(AppPrefs.isBlocked(mContext)){
			return;
		}
		if(getActivity() == null){
			return;
		}
		if(data == null) {
			return ;
		}

		MainAndBackgroundHandlers.runOnMainThreadNow(()->{
			// The FeedAdBridge is created once, on the main thread, for the first Activity seen,
			// and is then reused; showAd and trackMGet only work after this has run.
			if(mVideoAdSupport == null){
                mVideoAdSupport = new FeedAdBridge(getActivity());
            }

            try{
                // All three outcomes go through reportAdResult, which streams each event to the
                // handler as progress data and also pushes it into the page.
                FeedAdHandler handler1 = new FeedAdHandler(){
					@Override
					public void onShow(JSONObject loadData) {
						reportAdResult(loadData, handler);
					}

					@Override
					public void onLoadError(JSONObject loadData) {
						reportAdResult(loadData, handler);
					}

					@Override
					public void onVideoError(JSONObject loadData) {
						reportAdResult(loadData, handler);
					}
				};
                // The worker is stored on the handler only after loadAd returns, so an event fired
                // during loadAd itself gets no ad details from fillAdInfo. Exceptions here are
                // swallowed without a reply.
                handler1.setAdWorker(mVideoAdSupport.loadAd(data, handler1));
            }catch(Exception e){}
        });
	}

	/**
	 * Created by showAd when the tip text is present and destroyed before every showAd and in
	 * destory().
	 */
	AdTipView mAdTipView;

	/**
	 * destory() destroys every non-null worker in mAdWorkers and then sets both maps to null.
	 */
	HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
	HashMap<String, Boolean> mAdLoaded = new HashMap<>();

	/**
	 * 加载第三方广告sdk样式广告
	 */
	@Override
	@JavascriptInterface
	public void loadAdView(JSONObject data){

        // Checks run in order: destroyed, loading in progress, blocked, null data, then the host
        // and its feed container; any failing check returns silently.
        if(isDestory) {
            return;
        }

		if(mAdLoading){
			return;
		}

		if(AppPrefs.isBlocked(mContext)){
			return;
		}

		if(data == null) {
			return ;
		}

		WebHost container = getContainer();
		if(container == null){
			return;
		}
		// The controller created below is bound to this first container and reused on later calls,
		// even if the host later returns a different container.
		final FeedAdContainerView feedAdContainer = container.getFeedAdContainer();
		if(feedAdContainer == null){
			return;
		}

		MainAndBackgroundHandlers.runOnMainThreadNow(()->{
			if(mFeedAdDisplaySupport == null){
                mFeedAdDisplaySupport = new FeedAdDisplayController(feedAdContainer, getActivity());
            }

            try{
                // Every outcome of the load clears mAdLoading, whether the ad showed, failed to
                // load or failed to play.
                FeedAdHandler handler = new FeedAdHandler(){
					@Override
					public void onShow(JSONObject loadData) {
						mAdLoading = false;
					}

					@Override
					public void onLoadError(JSONObject loadData) {
						mAdLoading = false;
					}

					@Override
					public void onVideoError(JSONObject loadData) {
						mAdLoading = false;
					}
				};
                handler.setAdWorker(mFeedAdDisplaySupport.loadAd(data, handler));
            }catch(Exception e){}
        });
	}

	/**
	 * Also destroyed and set to null in destory().
	 */
	private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
	/**
	 * Created by loadAdView; showAdView, hideAdView, trackMGet and trackMPrepare all do nothing
	 * for it while it is null.
	 */
	private FeedAdDisplayController mFeedAdDisplaySupport;

	/**
	 * 显示第三方广告sdk广告
	 */
	@Override
	@JavascriptInterface
	public void showAd(JSONObject data){

		// Needs the FeedAdBridge created by loadAdSdk; before that, and for null data, the call is
		// ignored.
		if(AppPrefs.isBlocked(mContext)){
			return;
		}

		if(mVideoAdSupport == null || data == null){
			return ;
		}

		MainAndBackgroundHandlers.runOnMainThreadNow(()->{
			try{
				// Any earlier tip view is removed first, so at most one exists; a new one is built
				// only when its tip key holds non-empty text.
				destoryAdTipView();

				String title = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				String content = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				String describe = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

				if(!TextUtils.isEmpty(data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))){
					mAdTipView = new AdTipView(getActivity());
					mAdTipView.setTexts(title, content, describe);
				}

				// After the ad is shown, the page is told through a JavaScript URL carrying the
				// title and the value -1; the same string is also passed to
				// SensorsDataAutoTrackHelper.loadUrl2.
				mVideoAdSupport.showAd(data);

				JSONObject diffData = new JSONObject();
				try {
					diffData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
					diffData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				DWebView webView = getWebView();
				if(webView != null){
					String jsString = StringDecoder.decode(new byte[]{}, new byte[]{}) + diffData.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
					webView.loadUrl(jsString);
					SensorsDataAutoTrackHelper.loadUrl2(webView, jsString);
				}
			}catch (Exception e){}
		});
	}

    /**
     * 启动SDK页面
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject data) throws JSONException {
        // The whole JSON text is handed to AdCoreConfig.launch, which parses it itself.
        AdCoreConfig.launch(mContext, data.toString());
    }

    /**
     * 设置sdk 启动打点参数
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject data) throws JSONException {
        // Stores one string field of data as the launch source; a missing key stores an empty
        // string.
        AdCoreConfig.setLaunchSource(data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

	@JavascriptInterface
	public void updateCoveredTitleBar(final JSONObject params, final CompletionHandler handler) throws JSONException {
		// Null params give no reply; otherwise the reply carries the status bar height and the
		// action bar dimension, both converted by DisplayUtils.pxToDp.
		if(params == null){
			return;
		}
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {

				// After teardown the host is not updated and the handler is not completed.
				if(isDestory) {
					return;
				}

				WebHost container = getContainer();
				if(container != null){
					container.updateCoveredActionBar(params);
				}

				/**
				 * 给前端返回title框的位置高度
				 */
				JSONObject jsonObject = new JSONObject();

				try {
					jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),DisplayUtils.pxToDp(DeviceUtils.getCachedStatusBarHeight(mContext)));
					jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),DisplayUtils.pxToDp(mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
					// An exception while measuring is printed and the handler is left uncompleted.
					handler.complete(jsonObject.toString());
				} catch (Exception e){
					e.printStackTrace();
				}
			}
		}, false);
	}

	/**
	 * 显示第三方广告sdk流模板广告
	 */
	@Override
	@JavascriptInterface
	public void showAdView(JSONObject data){

		// Moves an already loaded feed ad: the controller's updatePosition reads the new layout
		// from data.
		if(AppPrefs.isBlocked(mContext)){
			return;
		}

		if(isDestory) {
            return;
        }

		if(mFeedAdDisplaySupport == null || data == null){
			return ;
		}

		if(getContainer() == null){
			return ;
		}

		MainAndBackgroundHandlers.runOnMainThreadNow(()->{
			try{
				mFeedAdDisplaySupport.updatePosition(data);
			}catch (Exception e){
				e.printStackTrace();
			}
		});
	}

	/**
	 * 隐藏第三方广告sdk流模板广告
	 */
	@Override
	@JavascriptInterface
	public void hideAdView(JSONObject data){
		// Same checks as showAdView apart from the destroyed flag; the data is handed to the
		// controller's showAd on the main thread.
		if(AppPrefs.isBlocked(mContext)){
			return;
		}

		if(mFeedAdDisplaySupport == null || data == null){
			return ;
		}

		MainAndBackgroundHandlers.runOnMainThreadNow(()->{
			try{
				mFeedAdDisplaySupport.showAd(data);
			}catch (Exception e){
				e.printStackTrace();
			}
		});
	}


	/**
	 * Created lazily and shared by preloadAdDialog, showAdDialog and closeAdDialog, so a preloaded
	 * banner is shown by the same view.
	 */
	private AdDialogView mAdDialogView;

	@JavascriptInterface
	public void preloadAdDialog(final JSONObject params) throws JSONException {
		if(AppPrefs.isBlocked(mContext)){
			return;
		}

		if(params == null){
			return;
		}

		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {

				if(isDestory) {
                    return;
                }

				// The banner URL is loaded in advance, and attachTo is called on every use, not
				// only when the view is first created.
				String url = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if(mAdDialogView == null){
					mAdDialogView = new AdDialogView(getActivity());
				}
				mAdDialogView.attachTo(getActivity());
				mAdDialogView.loadBanner(url);
			}
		}, false);
	}

	@JavascriptInterface
	public void showAdDialog(final JSONObject params, final CompletionHandler handler){
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if(isDestory) {
                    return;
                }
				try{
					if(mAdDialogView == null){
						mAdDialogView = new AdDialogView(getActivity());
					}
					mAdDialogView.attachTo(getActivity());
					// Parsed with fastjson into AdDialogBean; a parse failure lands in the catch
					// and the handler is never completed.
					AdDialogBean bean = com.alibaba.fastjson.JSON.parseObject(params.toString(), AdDialogBean.class);
					// The page is answered when a button is clicked, with the action string of
					// that button.
					mAdDialogView.bind(bean, new AdDialogView.ButtonClickListener() {
						@Override
						public void onButtonClick(String action) {
							JSONObject object = new JSONObject();
							try {
								object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							handler.complete(object.toString());
						}
					});
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}, false);
	}


	@JavascriptInterface
	public void closeAdDialog(JSONObject params){
		MainAndBackgroundHandlers.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Dismisses the shared dialog if one was ever created; no reply is sent.
				if(mAdDialogView != null){
					mAdDialogView.dismiss();
				}
			}
		}, false);
	}




	/**
	 * After this runs, getWebView() returns null and mContext is null, so web pushes and
	 * context-dependent calls stop; the flag is set first so posted runnables that check it bail
	 * out.
	 */
	public void destory(){
        isDestory = true;
		webViewReference = null;
		mContext = null;
		// ShareManager is a singleton, so releasing it here affects any share still in flight.
		ShareManager.getInstance().release();
		if(mAdWorkers != null){
			Iterator<AdWorker> iterator = mAdWorkers.values().iterator();
			while(iterator.hasNext()) {
				AdWorker worker = iterator.next();
				if (worker != null) {
					worker.destroy();
				}
			}
			mAdWorkers = null;
		}
		mAdLoaded = null;
		destoryAdTipView();
		if(mAdWorkersForNative != null){
			Iterator<AdWorker> iterator = mAdWorkersForNative.values().iterator();
			while(iterator.hasNext()){
				AdWorker worker = iterator.next();
				if(worker != null){
					worker.destroy();
				}
			}
			mAdWorkersForNative = null;
		}
	}

	/**
	 * Destroys the tip view and clears the field, so repeated calls are harmless.
	 */
	final void destoryAdTipView(){
		if(mAdTipView != null){
			mAdTipView.destroy();
			mAdTipView = null;
		}
	}

	/**
	 * Created by loadAdSdk; showAd and the tracking calls check it for null.
	 */
	private FeedAdBridge mVideoAdSupport;

	// webview cocos 准备状态
	@Override
	@JavascriptInterface
	public void getLaunchStatus(JSONObject data, CompletionHandler handler) {
		// The handler travels inside the event, so whichever EventBus subscriber receives
		// LaunchStatusEvent is the one that answers the page.
		EventBus.getDefault().post(new LaunchStatusEvent(handler));
	}

	// webview cocos 页面准备已完成
	@JavascriptInterface
	public void cocosMainPageReady(JSONObject data) {
		// Posted as a sticky event, so a subscriber that registers later still receives it.
		EventBus.getDefault().postSticky(new CocosMainPageReadyEvent());
	}

	@Override
	@JavascriptInterface
	public String getNetworkState(JSONObject args) {
		// Returns the shared network state string directly to JavaScript.
		return ICocosBridgeHandle.sGetNetworkState();
	}

	@Override
	@JavascriptInterface
	public void getNetworkStateCompletionHandler(JSONObject args, CompletionHandler handler) {
		// Same state as getNetworkState, delivered through the handler for pages that use the
		// asynchronous form.
		handler.complete(ICocosBridgeHandle.sGetNetworkState());
	}

	private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;
	@JavascriptInterface
	public void registerNetworkStatusChangedListener(JSONObject args) {

		// A new registration first removes the previous listener, so this bridge keeps at most one
		// listener active.
		if (networkStatusChangedListener != null) {
			NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
		}

		// One JSON object is shared by both callbacks; its single key is overwritten with false or
		// true on each change before being sent to the page as a JavaScript URL.
		final JSONObject object = new JSONObject();

		networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
			@Override
			public void onDisconnected() {
				try {
					object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				DWebView webView = getWebView();
				if(webView != null){
					String jsString = StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
					webView.loadUrl(jsString);
					SensorsDataAutoTrackHelper.loadUrl2(webView, jsString);
				}
			}

			@Override
			public void onConnected(NetworkUtils.NetworkType networkType) {
				try {
					object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(getWebView() != null){
					DWebView webView = getWebView();
					String jsString = StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
					webView.loadUrl(jsString);
					SensorsDataAutoTrackHelper.loadUrl2(webView, jsString);
				}
			}
		};

		NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);

	}

	@JavascriptInterface
	public void unregisterNetworkStatusChangedListener(JSONObject args) {
		// Removes whichever listener was last registered.
		NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
	}

	@Override
	@JavascriptInterface
	public void openByBrowser(JSONObject args, CompletionHandler handler) {
		ICocosBridgeHandle.sOpenByBrowser(mContext, args, handler);
	}

	@Override
	@JavascriptInterface
	public void showNoNetworkDialog(JSONObject args, CompletionHandler handler) {
		ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
	}

	@JavascriptInterface
	public void getStatusBarHeight(JSONObject args, CompletionHandler handler) {
		// Returns BarUtils' value as is, whereas updateCoveredTitleBar converts heights with
		// pxToDp before replying.
		int statusHeight = BarUtils.getStatusBarHeight();
		JSONObject resultObject = new JSONObject();
		try {
			resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusHeight);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		handler.complete(resultObject.toString());
	}

	@Override
	@JavascriptInterface
	public String getItem(JSONObject args) {
		// The storage helpers getItem, setItem and removeItem all delegate to static helpers on
		// ICocosBridgeHandle.
		return ICocosBridgeHandle.sGetItem(args);
	}

	@Override
	@JavascriptInterface
	public boolean setItem(JSONObject args) {
		return ICocosBridgeHandle.sSetItem(args);
	}

	@Override
	@JavascriptInterface
	public void removeItem(JSONObject args) {
		ICocosBridgeHandle.sRemoveItem(args);
	}

	@Override
	@JavascriptInterface
	public double notchHeight(JSONObject args) {
		// When the configured cache directory name starts with a fixed prefix and no notch height
		// is found, the status bar height converted by pxToDp is used instead.
		double height = ICocosBridgeHandle.sNotchHeight(getActivity());
		if(ApiConstants.cacheDirName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && height == 0){
			height = DisplayUtils.pxToDp(BarUtils.getStatusBarHeight());
		}
		return height;
	}

	@Override
	@JavascriptInterface
	public String userInfo(JSONObject args) {
		return ICocosBridgeHandle.sUserInfo();
	}

	@Override
	@JavascriptInterface
	public boolean isCloseAd(JSONObject args) {
		// Answers with AppPrefs' notified flag.
		return AppPrefs.getInstance().isNotified();
	}

	@Override
	@JavascriptInterface
	public void downloadApk(JSONObject args) {
		// The APK download calls, with and without progress, and the file list all delegate to the
		// shared helpers.
		ICocosBridgeHandle.sDownloadApk(args);
	}

	@Override
	@JavascriptInterface
	public void downloadApkByProgressRate(JSONObject args, CompletionHandler handler) {
		ICocosBridgeHandle.sDownloadApkByProgressRate(args, handler);
	}

	@Override
	@JavascriptInterface
	public void downloadedApkFileList(JSONObject args, CompletionHandler handler) {
		ICocosBridgeHandle.sDownloadApkFile(args, handler);
	}

	@Override
	@JavascriptInterface
	public String saveDateForCompress(JSONObject args) {
		// Returns whatever string the shared compression helper produces for args.
		return ICocosBridgeHandle.sSaveDateForCompress(args);
	}

	@Override
	@JavascriptInterface
	public void vibrate(JSONObject args) {
		// Vibration parameters are read by the shared helper.
		ICocosBridgeHandle.sVibrate(args);
	}

	@JavascriptInterface
	public String value(JSONObject args)  {
		String src = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Hashes a fixed prefix, the lower-cased input and a fixed suffix, then lower-cases the
		// hex digest, so "ABC" and "abc" give the same value; a missing key hashes an empty input.
		String md5 = Md5Util.md5OfString(StringDecoder.decode(new byte[]{}, new byte[]{}) + src.toLowerCase() + StringDecoder.decode(new byte[]{}, new byte[]{})).toLowerCase();
		return md5;
	}

	@JavascriptInterface
	public void startPermissionRequest(JSONObject args) {
		// The Handler is bound to the Looper of the calling thread, and the permission check is
		// posted to it.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				MustCheckPermissionActivity.checkPermission();
			}
		});
	}

	@JavascriptInterface
	public long getAppUserTime(JSONObject args) {
		// Returns the elapsed time tracked by UsageTimer.
		return UsageTimer.getInstance().getElapsedTime();
	}

	@JavascriptInterface
	public boolean isSkipAd(JSONObject args) {
		// True for one configured channel; in debug builds also true when a property parses as
		// "true", which Boolean.parseBoolean accepts in any letter case.
		String channel = ChannelReader.getChannel(AppHelper.getApplication());
		if(TextUtils.equals(channel, ApiConstants.imageCacheDirName)){
			return true;
		}
		if(DebugFlags.isDebug()){
			boolean isDebug = Boolean.parseBoolean(PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
			if(isDebug){
				return true;
			}
		}
		return false;
	}

	/**
	 * Only one cover dialog is tracked; each show replaces it.
	 */
	private CoverPageLoadingDialog coverPageLoadingDialog;
	@JavascriptInterface
	public void showCoverPageLoading(JSONObject data){

		if(getActivity() == null){
			return;
		}

		// Defaults are a fixed title, manual dismissal required (true) and no back URL (false).
		String title = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		boolean isNeedHandToCallDismiss = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
		boolean hasBackUrl = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

		// The old dialog is dismissed before a new one is built; both steps are posted in that
		// order.
		if(coverPageLoadingDialog != null){
			MainAndBackgroundHandlers.runOnMainThreadNow(()->coverPageLoadingDialog.dismiss());
		}

		MainAndBackgroundHandlers.runOnMainThreadNow(()->{
			coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), title, isNeedHandToCallDismiss, hasBackUrl);
			coverPageLoadingDialog.show();
		});

	}

	@JavascriptInterface
	public void hideCoverPageLoading(JSONObject data){
		// Dismisses the last dialog shown; the field is not cleared, so a later hide dismisses the
		// same instance again.
		if(coverPageLoadingDialog != null){
			MainAndBackgroundHandlers.runOnMainThreadNow(()->coverPageLoadingDialog.dismiss());
		}
	}

	@JavascriptInterface
	public boolean isNaturalChannel(JSONObject data){
		// Answers with AppPrefs' first-run flag.
		return AppPrefs.getInstance().isFirstRun();
	}

	@JavascriptInterface
	public void logout(JSONObject data){
		// Hands the host Activity to AdCoreConfig.logout.
		AdCoreConfig.logout(getContainer().getActivity());

	}

	/**
	 * Kept open across keyboard changes: onInputHeight streams heights as progress data, and
	 * offInputHeight sends the final value with complete and clears it. A second onInputHeight
	 * replaces the stored handler.
	 */
	private CompletionHandler inputHeightHandler;
	@JavascriptInterface
	public void onInputHeight(JSONObject data, CompletionHandler handler){
		inputHeightHandler = handler;
		KeyboardUtils.addSoftInputListenerToActivity(getActivity(), new KeyboardUtils.OnSoftInputListener() {
			@Override
			public void onSoftInputChanged(int height) {
				if(inputHeightHandler != null){
					// Heights are reported after pxToDp, wrapped between two fixed strings.
					inputHeightHandler.setProgressData(StringDecoder.decode(new byte[]{}, new byte[]{}) + DisplayUtils.pxToDp(height) + StringDecoder.decode(new byte[]{}, new byte[]{}));
					// A height of 0 means the keyboard has closed, and the navigation bar is then
					// hidden.
					if(height == 0){
						BarUtils.setNavBarVisibility(getActivity(), false);
					}
				}
			}
		});
	}

	@JavascriptInterface
	public void offInputHeight(JSONObject data){
		// The final keyboard height is read from the window after the listener is removed, then
		// sent with complete.
		KeyboardUtils.removeSoftInputListener(getActivity().getWindow());
		if(inputHeightHandler != null){
			inputHeightHandler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}) + KeyboardUtils.getKeyboardHeight(getActivity().getWindow()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			inputHeightHandler = null;
		}
	}

	@JavascriptInterface
	public String getPushInfo(JSONObject data){
		// The push info is parsed and re-serialized, so only valid JSON is returned; null or
		// unparsable text falls back to a fixed string.
		String data1 = ServiceRouter.getInstance().getPushService().getPushInfo();
		if(data1 != null) {
			try {
				JSONObject obj = new JSONObject(data1);
				return obj.toString();
			} catch (Exception e) {
			}
		}
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@JavascriptInterface
	public void showOpenOrInstallAppDialog(JSONObject data){
		// Registers a listener that only logs which dialog type was shown or clicked; nothing is
		// sent back to the page.
		ApkStatusRegistry.register(new ApkStatusListener() {
			@Override
			public void onShow(GdtApkType.Type type) {
				switch (type){
					case INSTALL:
						LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
						break;
					case OPEN:
						LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
						break;
					case NO_APP:
						LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
						break;
				}
			}

			@Override
			public void onClick(GdtApkType.Type type) {
				switch (type){
					case INSTALL:
						LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
						break;
					case OPEN:
						LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
						break;
					case NO_APP:
						LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
						break;
				}
			}
		});
	}


	@JavascriptInterface
	public String et(JSONObject data){
	    // Returns an empty string when text or vector is missing, when no user is logged in, when
	    // the user has no key, or when encryption throws, so callers cannot tell these cases
	    // apart.
	    String text = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String vector = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if(TextUtils.isEmpty(text)
				|| TextUtils.isEmpty(vector)){
			return "";
		}
		LoginResult user = ServiceRouter.getInstance().getAccountService().getUserInfo();
		if(user == null
				|| TextUtils.isEmpty(user.key)){
			return "";
		}
		try {
			// Encrypts with the logged-in user's key and the vector supplied by the page.
			return AesUtils.encrypt(text, user.key, vector);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@JavascriptInterface
	public String dt(JSONObject data){
        // Mirror of et: the same empty-string results for missing input, a missing user key or a
        // thrown exception.
        String text = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String vector = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if(TextUtils.isEmpty(text)
				|| TextUtils.isEmpty(vector)){
			return "";
		}
		LoginResult user = ServiceRouter.getInstance().getAccountService().getUserInfo();
		if(user == null
				|| TextUtils.isEmpty(user.key)){
			return "";
		}
		try {
			// Decrypts with the same user key and the vector supplied by the page.
			return AesUtils.decrypt(text, user.key, vector);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@JavascriptInterface
	public void showPackageInfo(JSONObject data){
		// The Activity is derived from mContext through ActivityUtils.
		ServiceRouter.getInstance().getMainService().showPackageInfo(ActivityUtils.getActivityByContext(mContext));
	}

	@JavascriptInterface
	public void trackMGet(JSONObject data){
		if(data == null){
			return;
		}
		// The feed display controller is asked first; if its trackGet returns true the video
		// bridge is not consulted.
		LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
		if(mFeedAdDisplaySupport != null && mFeedAdDisplaySupport.trackGet(data)){
			return;
		}
		if(mVideoAdSupport != null && mVideoAdSupport.trackGet(data)){
			return;
		}
	}

	@JavascriptInterface
	public void trackMPrepare(JSONObject data){
		if(data == null){
			return;
		}
		// Same routing as trackMGet: the feed controller first, then the video bridge only if the
		// controller did not take the event.
		LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
		if(mFeedAdDisplaySupport != null && mFeedAdDisplaySupport.trackPrepare(data)){
			return;
		}

		if(mVideoAdSupport != null && mVideoAdSupport.trackPrepare(data)){
			return;
		}
	}

	@JavascriptInterface
	public void enterMainPage(JSONObject data){
		// Reports stage 6 and asks VersionStore for an update check with the value -2.
		StatisticsTracker.reportStage6();
		VersionStore.INSTANCE.requestUpdate(-2);
	}

	@JavascriptInterface
	public void enableLightStatusBar(JSONObject data){
		if(getActivity() == null) return;
		// Both status bar toggles check for the Activity and then post the change to the main
		// thread.
		MainAndBackgroundHandlers.runOnMainThreadNow(()-> StatusBarCompat.setLightStatusBar(getActivity()));
	}

	@JavascriptInterface
	public void disableLightStatusBar(JSONObject data){
		if(getActivity() == null) return;
		MainAndBackgroundHandlers.runOnMainThreadNow(()-> StatusBarCompat.clearLightStatusBar(getActivity()));
	}

	@JavascriptInterface
	public boolean isLightStatusBar(JSONObject data){
		// Answered synchronously from the current Activity's status bar state.
		return StatusBarCompat.isLightStatusBar(getActivity());
	}

	@JavascriptInterface
	public void zxggzt(JSONObject data, CompletionHandler handler){
		// Loading runs on a pooled thread; the page gets the stored string under a single key.
		CachedThreadExecutor.getInstance().execute(() -> {
			String result = StatisticsStore.load();
			JSONObject resultObject = new JSONObject();
			try {
				resultObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			handler.complete(resultObject.toString());
		});
	}

	@JavascriptInterface
	public String getSceneSDKStatusString(JSONObject data) throws JSONException {
		// Always returns an empty string.
		return "";
	}

	/**
	 * Inner class, so its callbacks can reach getWebView() on the enclosing bridge.
	 */
	abstract class FeedAdHandler implements JsCallback {
		/**
		 * Set after loadAd returns; until then fillAdInfo adds nothing.
		 */
		protected AdWorker adWorker;
		public void setAdWorker(AdWorker adWorker){
			this.adWorker = adWorker;
		}

		// the ad bridges report every event here; a failed load (2) and a failed show (5) go to their own handlers
		@Override
		public void call(String data) {
			// Unparsable data is printed and dropped; a missing status reads as 0 and is routed to
			// onShow.
			try {
				JSONObject loadData = new JSONObject(data);
				int status = loadData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (status == 2) {
					onLoadError(loadData);
				} else if (status == 5) {
					onVideoError(loadData);
				} else {
					onShow(loadData);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Adds ad details, sends the event as progress data so the handler stays open for more
		 * events, and also pushes the same JSON into the page through a JavaScript URL.
		 */
		public void reportAdResult(JSONObject loadData, CompletionHandler handler){
			fillAdInfo(loadData);
			handler.setProgressData(loadData.toString());

			DWebView webView = getWebView();
			if(webView != null){
				String jsString = StringDecoder.decode(new byte[]{}, new byte[]{}) + loadData.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
				webView.loadUrl(jsString);
				SensorsDataAutoTrackHelper.loadUrl2(webView, jsString);
			}
		}

		/**
		 * Adds the source type and position id of the loaded ad plus a description. In debug
		 * builds a cached config string replaces the description when it is non-empty and differs
		 * from a fixed value.
		 */
		public void fillAdInfo(JSONObject loadData){
			if(adWorker != null){
				AdLoader adLoader = adWorker.getLoader();
				if(adLoader != null){
					String sId = null;
					AdSource source = adLoader.getSource();
					if(source != null){
						sId = source.getSourceType();
					}
					String pId = adLoader.getPositionId();
					try {
						loadData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sId);
						loadData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pId);
						if(DebugFlags.isDebug()){
							String obj = getCachedConfig();
							if(!TextUtils.isEmpty(obj) && !obj.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
								loadData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
							}else{
								loadData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adLoader.getAdInfo().getDescription());
							}
						}else{
							loadData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adLoader.getAdInfo().getDescription());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * Reads a property whose default is "0"; an exception leaves the initial fixed string in
		 * place.
		 */
		private String getCachedConfig(){
			String cacheString = StringDecoder.decode(new byte[]{}, new byte[]{});
			try{
				cacheString = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
			}catch(Exception e){
				e.printStackTrace();
			}
			return cacheString;
		}
	}
}
