/*
 * Declares the script-facing bridge that a Cocos game container implements, and pairs many
 * instance entry points with static s-prefixed helpers that do the shared work. Each call gets a
 * JSONObject from script and reads its fields under keys produced by StringDecoder. It answers
 * either with a return value or through a dsbridge CompletionHandler; the progress download can
 * report several times through setProgressData before complete ends the call. State lives outside
 * the interface: preferences go through PrefsManager under a prefixed name, and downloads go
 * through DownloadManager with an ordered listener chain. The loading dialog is passed in and
 * returned, so the implementer keeps one instance across show and hide calls.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.base.utils.ByteCompressor;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.IntentLauncher;
import com.syvetor.base.utils.Toasts;
import com.syvetor.base.utils.WindowCompatHelper;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.DownloadPathStrategy;
import com.syvetor.business.download.update.DownloadStateListener;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.UpdateCacheStrategy;
import com.syvetor.business.download.update.UpdateCallbackProxy;
import com.syvetor.business.download.update.UpdateNotifier;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CachedThreadExecutor;
import unnamed.DownloadCallback;
import unnamed.DownloadManager;
import unnamed.DownloadRequest;
import unnamed.DownloadTaskBuilder;
import unnamed.MainAndBackgroundHandlers;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public interface ICocosBridgeHandle {

    void hideAdView(JSONObject object);

    boolean isCloseAd(JSONObject object);

    void showAd(JSONObject object);

    void loadAdView(JSONObject object);

    void showAdView(JSONObject object);

    void getLaunchStatus(JSONObject object, CompletionHandler completionHandler);
    /**
     * js通信预加载广告sdk
     */
    void loadAdSdk(JSONObject object, CompletionHandler completionHandler);
    /**
     * js通信拦截返回键或者onresume onpoused方法
     */
    void enableOnBackpressed(JSONObject object);
    void enableOnResumeOnPause(JSONObject object);
    /**
     * js通信无网弹窗
     */
    void showNoNetworkDialog(JSONObject object, CompletionHandler completionHandler);
    /**
     * The handler is completed only when the main service runs the dialog's callback, so script
     * waits for the dialog to finish and then gets an empty JSON object.
     */
    static void sShowNoNetworkDialog(Context context, CompletionHandler completionHandler) {
        ServiceRouter.getInstance().getMainService().showNoNetworkDialog(context,() -> {
            completionHandler.complete(new JSONObject().toString());
        });
    }

    /**
     * js通信
     * 打开浏览器
     */
    void openByBrowser(JSONObject object, CompletionHandler completionHandler);
    /**
     * The URL is read under a decoded key, and the outcome of IntentLauncher.openUri is written as
     * a boolean field. The handler is completed even if writing that field throws, so script
     * always gets a reply, though it may be an empty object.
     */
    static void sOpenByBrowser(Context context, JSONObject object, CompletionHandler completionHandler) {
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = new JSONObject();
        try {
            if (IntentLauncher.openUri(context, url)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(json.toString());
    }

    /**
     * js通信
     * 获取网络状态
     */
    String getNetworkState(JSONObject object);
    /**
     * When there is no connection, state stays empty, and a network type with no case here also
     * leaves it empty. The result is always a one-field JSON string holding the label, never null.
     */
    static String sGetNetworkState() {
        String state = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_ETHERNET:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    state = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    /**
     * js通信
     * 获取网络状态
     */
    void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler handler);

    /**
     * js通信
     * 显示toast
     */
    void toast(JSONObject object);
    /**
     * A null object or an empty message shows nothing. The toast is posted through the main-thread
     * runner and uses the application context, so it needs no current activity.
     */
    static void sTosat(JSONObject object) {

        if (object == null) {
            return;
        }
        final String message = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(message)) {
            return;
        }

        MainAndBackgroundHandlers.runOnMainThreadNow(() -> Toasts.makeText(AppHelper.getApplication(), message, Toast.LENGTH_SHORT).show());
    }

    /**
     * js通信跳转路由
     */
    void launch(JSONObject object);
    /**
     * Nothing happens when the path is missing or empty. When the result flag is set, navigation
     * goes through navCallback so the caller learns the route's outcome; otherwise navigation is
     * fire-and-forget. Exceptions from parsing or routing are printed and not passed on.
     */
    static void sLaunch(JSONObject object, NavCallback navCallback) {
        if (object == null) {
            return;
        }

        final String path = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean hasResult = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            final Postcard postcard = ARouter.getInstance().build(Uri.parse(path));
            if (hasResult) {
                postcard.navigation(null, navCallback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * js通信SharedPreferences
     */
    String getItem(JSONObject object);
    /**
     * The stored name is a decoded prefix plus the script key. getItem, setItem and removeItem
     * each build it the same way, so all three must agree on the prefix to reach the same entry. A
     * missing default gives an empty string, and object must be non-null because it is read
     * without a check.
     */
    static String sGetItem(JSONObject object) {
        final String key = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultValue = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return PrefsManager.getPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
    }

    /**
     * js通信SharedPreferences
     */
    boolean setItem(JSONObject object);
    /**
     * A missing value is stored as an empty string. The boolean from commit2 is returned to script
     * as the write result.
     */
    static boolean sSetItem(JSONObject object) {
        final String key = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String value = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrefsManager pffs = PrefsManager.getPrefs(AppHelper.getApplication());
        pffs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        return pffs.commit2();
    }

    /**
     * js通信SharedPreferences
     */
    void removeItem(JSONObject object);
    /**
     * The name is built from the same prefix-plus-key rule as getItem and setItem, so a key
     * written by setItem is removed here.
     */
    static void sRemoveItem(JSONObject object) {
        PrefsManager pffs = PrefsManager.getPrefs(AppHelper.getApplication());
        final String key = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pffs.remove2(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    /**
     * js通信显示loading
     */
    void showLoading(JSONObject object);
    /**
     * A dialog is created only when the caller passes null. It is bound to the activity behind
     * context, or the top activity if there is none; with neither, null is returned and nothing is
     * shown. The caller must store the returned dialog and pass it back for later show and hide
     * calls. With a null object, the dialog keeps its earlier image URL and cancelable setting;
     * otherwise the URL defaults to empty and cancelable to false.
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog v2Dialog, JSONObject object) {
        if (v2Dialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }
            if (activity != null) {
                v2Dialog = new LoadingV2Dialog(activity);
            }
        }

        if (v2Dialog != null) {
            if (object != null) {
                String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean isCancelable = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                v2Dialog.setImageUrl(url);
                v2Dialog.setCancelable(isCancelable);
            }
            v2Dialog.show();
        }

        return v2Dialog;
    }

    /**
     * js通信隐藏loading
     */
    void hideLoading(JSONObject object);
    /**
     * Null is ignored. The dialog is only dismissed, not dropped, so the caller can pass the same
     * instance to sShowLoading again.
     */
    static void sHideLoading(LoadingV2Dialog v2Dialog) {
        if (v2Dialog != null) {
            v2Dialog.dismiss();
        }
    }

    /**
     * js通信刘海屏高度
     */
    double notchHeight(JSONObject object);
    /**
     * The status bar height in pixels is converted to dp and returned as the notch height, so
     * script gets a density-independent value.
     */
    static double sNotchHeight(Activity vActivity) {
        return DisplayUtils.pxToDp(WindowCompatHelper.getStatusBarHeight(vActivity));
    }

    /**
     * js通信获取用户信息
     */
    String userInfo(JSONObject object);
    /**
     * The account service's user info is serialized with fastjson, so the reply's fields follow
     * that object's properties.
     */
    static String sUserInfo() {
        return JSON.toJSONString(ServiceRouter.getInstance().getAccountService().getUserInfo());
    }

    /**
     * js通信下载apk
     */
    void downloadApk(JSONObject object);
    /**
     * The file name defaults to the current time in milliseconds as text, so repeated calls
     * without a name get distinct files. Listeners are added in a fixed order: path strategy, the
     * notifier only for non-silent downloads, install creator, then state listener. A silent
     * download therefore runs without the UpdateNotifier.
     */
    static void sDownloadApk(JSONObject object) {

        // 是否在后台下载
        boolean silent = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // 下载地址
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // 下载文件的名称
        String fileName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.setSilent(silent); // 是否在后台下载

        downloadRequest.setUrl(url); // 下载链接

        downloadRequest.setFileName(fileName); // 文件名称

        DownloadTaskBuilder taskBuilder = DownloadTaskBuilder.getInstance();
        taskBuilder.addListener(new DownloadPathStrategy());
        if (!silent) {
            taskBuilder.addListener(new UpdateNotifier());
        }
        taskBuilder.addListener(new NotificationInstallCreator());
        taskBuilder.addListener(new DownloadStateListener());
        DownloadManager.getInstance().start(downloadRequest, taskBuilder);
    }

    /**
     * js通信判断是否安装应用
     */
    boolean isAppInstall(JSONObject object);
    /**
     * The value read into schemes is passed to isPackageInstalled as the package to look up. A
     * null object or an empty value returns false without querying.
     */
    static boolean sIsAppinstall(JSONObject object) {
        if (object == null) {
            return false;
        }

        final String schemes = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(schemes)) {
            return false;
        }

        return AppInfoUtils.isPackageInstalled(AppHelper.getApplication(), schemes);
    }

    /**
     * js通信下载安装包并返回下载状态和下载进度
     */
    void downloadApkByProgressRate(JSONObject object, CompletionHandler handler);
    /**
     * The file name defaults to the URL, and the cache name to a decoded default. When the URL is
     * empty, nothing starts and the handler is never completed, so script gets no reply. Start and
     * progress go out through setProgressData; error and finish call complete and end the
     * exchange. Their status field is 0, 1, -1 and 2 respectively.
     */
    static void sDownloadApkByProgressRate(JSONObject object, CompletionHandler handler) {

        // 下载地址
        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // 下载文件的名称
        String fileName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);

        String cacheName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(url)) {
            DownloadRequest downloadRequest = new DownloadRequest();
            downloadRequest.setSilent(false); // 是否在后台下载
            downloadRequest.setUrl(url); // 下载链接
            downloadRequest.setFileName(fileName); // 文件名称

            DownloadTaskBuilder taskBuilder = DownloadTaskBuilder.getInstance();
            taskBuilder.addListener(new UpdateCacheStrategy(cacheName));
            taskBuilder.addListener(new DownloadStateListener());
            taskBuilder.addListener(new UpdateCallbackProxy(new DownloadCallback() {
                @Override
                public void onStart() {
                    JSONObject json = new JSONObject();
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(json.toString());
                }

                @Override
                public void onProgress(long total, long cur) {
                    JSONObject json = new JSONObject();
                    // Example: cur 250 and total 1000 give 0.25, and 25.0 is formatted and
                    // suffixed. If total is 0, cur above 0 gives Infinity, which takes the
                    // fixed-text branch, while cur 0 gives NaN, which fails the greater-than-one
                    // test and is formatted.
                    double percentage = (double) cur / (double) total;
                    String percentageStr;
                    if (percentage > 1) {
                        percentageStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        percentageStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), percentage * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cur);
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), percentageStr);
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(json.toString());
                }

                @Override
                public void onError(Throwable e) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    handler.complete(json.toString());
                }

                @Override
                public void onFinish(File file) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(json.toString());
                }
            }));
            DownloadManager.getInstance().start(downloadRequest, taskBuilder);
        }
    }

    /**
     * js通信下载好的安装包文件列表
     */
    void downloadedApkFileList(JSONObject object, CompletionHandler handler);

    /**
     * A missing array means no work and no reply. The scan runs on the cached thread executor. For
     * each item, it looks in the item's cache directory for an entry named
     * UpdateCacheStrategy.toFileName(fileName). A directory with that name is skipped and the
     * search goes on. The first matching plain file ends the search, and the item is echoed into
     * the result only if it is a valid APK. A missing directory makes listFiles return null, and
     * the item is dropped. Any exception, such as an array element that is not an object, aborts
     * the whole scan, and the handler is never completed.
     */
    static void sDownloadApkFile(JSONObject object, CompletionHandler handler) {
        final JSONArray list = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (list != null) {
            final int size = list.length();
            CachedThreadExecutor.getInstance().execute(() -> {
                try {
                    JSONArray retList = new JSONArray();

                    for (int i = 0; i < size; i++) {
                        JSONObject item = list.getJSONObject(i);
                        // 下载地址
                        String url = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        // 下载文件的名称
                        String fileName = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                        String cacheName = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final File dir = UpdateCacheStrategy.getCacheFile(cacheName);
                        final File[] files = dir.listFiles();
                        if (files != null) {
                            for (File file: files) {
                                if (!file.getName().equals(UpdateCacheStrategy.toFileName(fileName))) {
                                    continue;
                                }
                                if (!file.isDirectory()) {
                                    if (AppInfoUtils.isValidApkFile(AppHelper.getApplication(), file.getAbsolutePath())) {
                                        retList.put(item);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    JSONObject retObject = new JSONObject();
                    retObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), retList);

                    handler.complete(retObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * js通讯，压缩数据并Base64编码
     */
    public static String sSaveDateForCompress(JSONObject object){
        // A timestamp field is added to the caller's own object before serializing. The bytes are
        // compressed with ByteCompressor and Base64-encoded with NO_WRAP, so the text has no line
        // breaks. If anything throws, the plain JSON is returned instead; it still holds the
        // timestamp when that put succeeded.
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[]compressed = ByteCompressor.compress(object.toString().getBytes(), 3);
            return new String(Base64.encode(compressed,Base64.NO_WRAP), StandardCharsets.UTF_8);
        }catch (Exception e){
            e.printStackTrace();
        }
        return object.toString();
    }
    /**
     * The static counterpart returns Base64 text on success but plain JSON on failure, so a reply
     * is not always compressed.
     */
    String saveDateForCompress(JSONObject object);
    /**
     * js通讯，震动
     */
    public static void sVibrate(JSONObject object){
        // The duration defaults to 500 milliseconds when script omits it. The hasVibrator check
        // keeps devices without a vibrator from being asked to vibrate.
        int duration = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(duration);
        }
    }
    void vibrate(JSONObject object);
    /**
     * 关闭游戏
     */
    void close(JSONObject object);

    String getPheadString(JSONObject object);
}
