/*
 * Implements the native functions the game calls through the bridge. Most of them delegate to
 * static helpers on ICocosBridgeHandle. UI work is moved to the main thread, and results that
 * arrive later go back to the game on the GL thread through the cocos service. Two ad helpers are
 * created lazily and reused: a feed-view controller tied to the game container, and FeedAdBridge.
 * Their show and position calls do nothing until the matching load call has created the helper.
 * destroy releases both.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdBridge;
import com.syvetor.business.cocos.feed_display_support.FeedAdDisplayController;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.GamePage;
import unnamed.LaunchStatusEvent;
import unnamed.MainAndBackgroundHandlers;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends CocosBridgeBase implements ICocosBridgeHandle {

    private final ICocosService cocosService;

    private FeedAdDisplayController mFeedAdDisplaySupport;
    private FeedAdBridge mVideoAdSupport;
    private LoadingV2Dialog loadingV2Dialog;

    public CocosInterfaceImpl(GamePage gamePage) {
        super(gamePage);
        // The cocos service is fetched once and reused by every ad callback.
        cocosService = ServiceRouter.getInstance().getCocosService();
    }

    @Override
    public String getPheadString(JSONObject arg) {
        // Returns the string form of the request parameters built for the application context,
        // with the flag set to true.
        return RequestParams.buildParams(AppHelper.getApplication(),
                true).toString();
    }

    public String getHost(JSONObject arg) {
        return RequestParams.getDefaultStatus(DebugFlags.getContext());
    }

    @Override
    public void loadAdView(final JSONObject arg) {
        // A null argument or a missing game page skips loading, which leaves the controller
        // uncreated.
        if (arg == null || mGamePage == null) {
            return;
        }
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
            // The controller is built on the main thread at the first load and kept for later show
            // and position calls.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdDisplayController(mGamePage.getContainer(),
                        getActivity());
            }
            try {
                // Each ad callback wraps its data between two decoded strings and sends the result
                // to the game on the GL thread; load failures are swallowed.
                mFeedAdDisplaySupport.loadAd(arg, data -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGlThread(() ->
                                cocosService.sendToGame(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + data + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void showAdView(final JSONObject arg) {
        // Does nothing before loadAdView has created the controller.
        if (mFeedAdDisplaySupport == null || arg == null) {
            return;
        }
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
            mFeedAdDisplaySupport.updatePosition(arg);
        });
    }

    @Override
    public void hideAdView(final JSONObject arg) {
        // Does nothing before loadAdView has created the controller; the argument is passed on to
        // the controller's showAd.
        if (mFeedAdDisplaySupport == null || arg == null) {
            return;
        }
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
            try {
                mFeedAdDisplaySupport.showAd(arg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 广告
     */
    @Override
    public void loadAdSdk(final JSONObject arg, CompletionHandler completionHandler) {
        // Without an activity the request is dropped, and the completion handler is never called.
        if (getActivity() == null || arg == null) {
            return;
        }
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
            if (mVideoAdSupport == null) {
                // The ad bridge is created once on the main thread and reused by showAd.
                mVideoAdSupport = new FeedAdBridge(getActivity());
            }
            try {
                mVideoAdSupport.loadAd(arg, data -> {
                    if (mGamePage != null) {
                        mGamePage.runOnGlThread(() ->
                                cocosService.sendToGame(
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + data + StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                });
            } catch (JSONException e) {
            }
        });
    }

    @Override
    public void showAd(final JSONObject arg) {
        // Does nothing until loadAdSdk has created the ad bridge.
        if (mVideoAdSupport == null || arg == null) {
            return;
        }
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
            try {
                mVideoAdSupport.showAd(arg);
            } catch (JSONException e) {
            }
        });
    }


    /**
     * 获取网络状态的
     */
    @Override
    public String getNetworkState(JSONObject arg) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject arg, CompletionHandler handler) {
        // Completes the handler at once with the same value that getNetworkState returns.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }


    /**
     * 打开浏览器
     */
    @Override
    public void openByBrowser(JSONObject arg, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), arg, handler);
    }


    /**
     * 显示设置无网络连接的对话框
     */
    @Override
    public void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler) {
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), handler));
    }


    @Override
    public void getLaunchStatus(JSONObject jsonObject, CompletionHandler handler) {
        // The handler travels inside a LaunchStatusEvent on the default EventBus, and completing
        // it is left to whoever subscribes.
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }


    /**
     * 结束直接关闭游戏页面
     */
    @Override
    public void close(JSONObject jsonObject) {
        // The argument is ignored, which lets launch call this with null.
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> mGamePage.getActivity().finish());
    }

    /**
     * 控制游戏页面点击返回键是否结束游戏
     */

    @Override
    public void enableOnBackpressed(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing key is read as false, which disables the behaviour.
        boolean enableOnBackpressed = jsonObject.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        MainAndBackgroundHandlers.runOnMainThread(() -> mGamePage.enableOnBackPressed(enableOnBackpressed), false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        boolean callbackWhenResumAndPause = jsonObject.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        MainAndBackgroundHandlers.runOnMainThread(() -> mGamePage.callbackWhenResumAndPause(callbackWhenResumAndPause)
                , false);
    }

    /**
     * app是否安装
     */
    @Override
    public boolean isAppInstall(JSONObject jsonObject) {
        return ICocosBridgeHandle.sIsAppinstall(jsonObject);
    }

    /**
     * Toast
     */
    @Override
    public void toast(JSONObject jsonObject) {
        ICocosBridgeHandle.sTosat(jsonObject);
    }

    /**
     * 跳转到
     */
    @Override
    public void launch(JSONObject jsonObject) {
        // Once the router reaches the target page, the game page closes itself.
        ICocosBridgeHandle.sLaunch(jsonObject, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                close(null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject jsonObject) {
        // The returned dialog is stored so later calls reuse it and hideLoading hides the same
        // instance.
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> loadingV2Dialog =
                ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, jsonObject));
    }

    @Override
    public void hideLoading(JSONObject jsonObject) {
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }

    @Override
    public String getItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sGetItem(jsonObject);
    }

    @Override
    public boolean setItem(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSetItem(jsonObject);
    }

    @Override
    public void removeItem(JSONObject jsonObject) {
        ICocosBridgeHandle.sRemoveItem(jsonObject);
    }

    @Override
    public double notchHeight(JSONObject jsonObject) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    /**
     * 用户信息
     */
    @Override
    public String userInfo(JSONObject jsonObject) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject jsonObject) {
        // The answer comes only from the AppPrefs notified flag, not from the argument.
        return AppPrefs.getInstance().isNotified();
    }

    @Override
    public void downloadApk(JSONObject jsonObject) {
        ICocosBridgeHandle.sDownloadApk(jsonObject);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(jsonObject, completionHandler);
    }

    @Override
    public void downloadedApkFileList(JSONObject jsonObject, CompletionHandler completionHandler) {
        ICocosBridgeHandle.sDownloadApkFile(jsonObject, completionHandler);
    }

    @Override
    public String saveDateForCompress(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSaveDateForCompress(jsonObject);
    }


    @Override
    public void vibrate(JSONObject jsonObject) {
        ICocosBridgeHandle.sVibrate(jsonObject);
    }

    public void track(JSONObject jsonObject) {
        // Both the event name and the properties come from decoded keys; if the properties are
        // missing, optJSONObject passes null.
        SensorsDataAPI.sharedInstance().track(jsonObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{})), jsonObject.optJSONObject(StringDecoder.decode(new byte[]{},
                new byte[]{})));
    }

    @Override
    public void destroy() {
        // The base cleanup runs first; the ad helpers are destroyed only if their load calls
        // created them, and the fields keep their references.
        super.destroy();
        if (mFeedAdDisplaySupport != null) {
            mFeedAdDisplaySupport.destroy();
        }

        if (mVideoAdSupport != null) {
            mVideoAdSupport.destroy();
        }
    }

}
