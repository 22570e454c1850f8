/*
 * Holds the logged-in user's profile and identifiers. It fetches user info from the server, caches
 * it in memory and in user prefs, and records the user ID for analytics. The response from
 * requestUserInfo flows into parseUserInfo, which saves the profile and refreshes
 * UserConfigManager before reporting to the listener. getUserInfo serves the cached LoginResult
 * and loads it from prefs on first use. The Weixin and Alipay calls are forwarded to LoginManager
 * through wrapping callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class UserManager {

    /**
     * Captured once in the constructor. After every saveUserInfo it is told in the background that
     * user info changed.
     */
    private final IPushService pushService;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private volatile static UserManager instance;
    // 当前登录的User
    private LoginResult userInfo;

    private UserManager() {
        pushService = ServiceRouter.getInstance().getPushService();
    }

    public static UserManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating one.
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * This uses the same class lock as the creation block. Afterwards the next getInstance builds
     * a fresh manager with an empty userInfo cache, while callers holding the old reference keep
     * using it.
     */
    public static synchronized void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 请求对应用户的信息
     */
    public void requestUserInfo(LoginListener listener) {
        try {
            NetworkRequester.getInstance().requestWithUserInfo(
                    response -> parseUserInfo(listener, response),
                    error -> notifyUserInfoError(listener, error));
        } catch (Exception e) {
            e.printStackTrace();
            // Only the request call is guarded here, and a null listener means the failure is just
            // printed.
            if (listener != null) {
                listener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 解析并本地保存userInfo，然后回调监听器
     *
     * @param listener 监听器
     * @param response 反馈结果
     */
    private void parseUserInfo(LoginListener listener, JSONObject response) {
        // The profile is read from one string field of the response and parsed with fastjson. A
        // null result is treated as a parse error.
        LoginResult details = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), LoginResult.class);
        if (details == null) {
            // ParseError is built without a message, so the listener's onFailure receives null.
            notifyUserInfoError(listener, new ParseError());
            return;
        }
        // Saving happens before the listener runs, so getUserInfo already returns the new profile
        // inside onSuccess.
        saveUserInfo(details);
        UserConfigManager.getInstance().refresh();
        if (null != listener) {
            // Both success and error reach the listener through runOnMainThreadNow. That is why
            // the static helpers below take the listener as an argument.
            MainAndBackgroundHandlers.runOnMainThreadNow(() -> notifyUserInfo(listener, details));
        }
    }

    private static void notifyUserInfo(LoginListener listener, LoginResult userInfo) {
        listener.onSuccess(userInfo);
    }
    private static void notifyUserInfoError(LoginListener listener, VolleyError error) {
        if (listener != null) {
            MainAndBackgroundHandlers.runOnMainThreadNow(() -> reportUserInfoError(listener, error));
        }
    }

    private static void reportUserInfoError(LoginListener listener, VolleyError error) {
        listener.onFailure(error.getMessage());
    }

    /**
     * 调用微信授权登录API
     */
    public void authorizeWeixin(Context ctx, ResultCallback callback) {
        // Each event is forwarded unchanged, and the callback must be non-null when one arrives.
        LoginManager.getInstance().authorizeWeixin(ctx, new ResultCallback() {
            @Override
            public void onResult(RouteResult r) {
                callback.onResult(r);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * 调用支付宝授权登录API
     */
    public void authorizeAlipay(Context ctx, AlipayAuthListener listener) {
        LoginManager.getInstance().authorizeAlipay(ctx, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                listener.onSuccess(alipayAuthBean);
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    /**
     * 清理数据
     */
    private void clearCachedData() {
        // Resets the analytics profile and blanks the ad SDK's user id for a logged-out state.
        AnalyticsHelper.clearProfile();
        com.telmeno.core.adcore.core.AdCoreConfig.getInstance().setUserId("");
    }

    /**
     * 重新写入用户ID
     */
    public void restoreUserId() {
        try {
            String id = PrefsManager.getConfigPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            // When no ID is stored yet, it tries once more after 2000 ms and applies whatever it
            // then finds, even null. A stored ID is applied at once.
            if (TextUtils.isEmpty(id)) {
                MainAndBackgroundHandlers.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String userId = PrefsManager.getConfigPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        applyUserId(userId);
                    }
                }, 2000);
            } else {
                applyUserId(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录用户ID
     */
    public void saveUserId(String id) {
        // A null id is ignored entirely. An empty id skips tracking but is still written to prefs.
        if (id == null) {
            return;
        }
        // 之前的用户ID
        String oldId = ServiceRouter.getInstance().getAccountService().getUserId();
        // An event is tracked only when the ID changes. For example, old ID "A" and new ID "B"
        // sends an event, while "A" again only rewrites prefs.
        if (!TextUtils.isEmpty(id) && !id.equals(oldId)) {
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PrefsManager prefs = PrefsManager.getUserPrefs(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        prefs.commit2();
    }

    public void applyUserId(String id) {

    }

    /**
     * 获取用户登录信息
     *
     * @return 当前用户资料
     */
    public LoginResult getUserInfo() {
        PrefsManager prefs = PrefsManager.getUserPrefs(AppHelper.getApplication());
        // Prefs are read only while the cache is null. If nothing is stored, parsing yields null
        // and the next call tries again.
        if (userInfo == null) {
            userInfo = JSON.parseObject(prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null), LoginResult.class);
        }
        return userInfo;
    }

    private void saveUserInfo(LoginResult user) {
        // The order is: memory cache, analytics profile from accountId, serialized prefs entry,
        // then the push service on a background thread. A null user would fail at accountId, which
        // parseUserInfo guards against.
        userInfo = user;
        // 记录账号id
        AnalyticsHelper.setProfileString(user.accountId);
        PrefsManager prefs = PrefsManager.getUserPrefs(AppHelper.getApplication());
        // 序列化用户信息
        String info = JSON.toJSON(user).toString();
        // 保存到prefs
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), info);
        prefs.apply();
        MainAndBackgroundHandlers.runInBackground(pushService::onUserInfoUpdated);
    }
}
