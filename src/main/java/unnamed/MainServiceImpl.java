/*
 * Implements the main module's service: most network work is handed to the ApiClient singleton,
 * and the results are stored in the user prefs, AppPrefs and NatureChannelChecker. Account sync
 * logs in first when the token is empty or AppPrefs reports stale state, then requests gift data,
 * persists it and reports to an optional callback. Config sync reads flags, a server time and an
 * activity message from the response's data object into prefs. Every GiftCallback call in this
 * code is posted through MainAndBackgroundHandlers.runOnMainThreadNow. The remaining methods show
 * dialogs or inspect the activity stack.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugHelper;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

public class MainServiceImpl implements IMainService {
    /**
     * The body is empty, so calling this method changes no state.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public View createDebugItem(Context context) {
        return new DebugItem(context);
    }

    /**
     * Sends the routed request and ignores the reply: responses are dropped, Volley errors are
     * only logged, and exceptions thrown while building the request are printed rather than passed
     * on to the caller.
     */
    @Override
    public void fetchData(RouteResult routeResult) {
        try {
            ApiClient.getInstance().requestWithRouteHeader(routeResult, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.log(error.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike fetchData, this overload and the next two pass exceptions from ApiClient on to the
     * caller, and they leave response handling to the listeners the caller supplies.
     */
    @Override
    public void handleResult(RouteResult requestBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiClient.getInstance().requestWithRoute(requestBean, listener, errorListener);
    }

    @Override
    public void handleResult(AlipayAuthBean authBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiClient.getInstance().requestAlipayAuth(authBean, listener, errorListener);
    }

    @Override
    public void requestAlipayAuthInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiClient.getInstance().request(listener, errorListener);
    }

    /**
     * Passes a null callback, so the gift data is only persisted to prefs and nobody is told
     * whether the sync succeeded or failed.
     */
    @Override
    public void syncAccount() {
        loadGiftOrLogin(null);
    }

    @Override
    public void loadGiftOrLogin(GiftCallback callback) {
        // Without a token, or when the stored state is stale, log in before requesting the gift
        if (TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService()
                .getToken()) || AppPrefs.getInstance().isDateStale()) {
            // requestGift is called only from onSuccess, so no gift request is sent after a failed
            // login.
            ServiceRouter.getInstance().getAccountService().login(new LoginListener() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    requestGift(callback);
                }

                @Override
                public void onFailure(String errorMessage) {

                    // The login error message goes to the caller unchanged; without a callback the
                    // failure is silent.
                    if (callback != null) {
                        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
                            callback.onFailure(errorMessage);
                        });
                    }
                }

            });
        } else {
            requestGift(callback);
        }
    }

    /**
     * Requests the gift data and persists it. A callback, when given, receives at most one result
     * on the main thread: success only after the prefs writes, failure on a missing payload, a
     * Volley error or a synchronous exception.
     */
    private void requestGift(GiftCallback callback) {
        try {
            ApiClient.getInstance().requestWithPhoneInfo(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // optString yields an empty string when the key is absent, so the null check
                    // below also has to cover a parse that produces no object.
                    GiftInfo giftInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), GiftInfo.class);
                    // Only upon successful response will update the prefs
                    if (null != giftInfo && null != giftInfo.authExpire) {
                        PrefsManager prefsManager = PrefsManager.getUserPrefs(AppHelper.getApplication());
                        prefsManager
                                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.authExpire);
                        prefsManager.put(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.relationExpire);
                        prefsManager.put(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.serverTime);
                        prefsManager
                                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.finishedOrderCount);
                        prefsManager
                                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.totalFinishedOrderCount);
                        // A single apply commits all five puts together, and it runs before the
                        // AppPrefs writes and before the callback fires.
                        prefsManager.apply();

                        AppPrefs.getInstance()
                                .setPrefString(giftInfo.renewalDiscountInfo);
                        AppPrefs.getInstance().setCachedString(giftInfo.renewalPaymentInfo);
                        LogUtils.logTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + giftInfo.renewalDiscountInfo);

                        if (callback != null) {
                            MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
                                callback.onSuccess(giftInfo);
                            });
                        }
                        // Returning here keeps the success path from falling into the failure
                        // branch. When there is no callback and no authExpire, the method does
                        // nothing at all.
                        return;
                    } else if (callback != null) {
                        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
                            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        });
                        return;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (callback != null) {
                        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
                            // Passes on the Volley error's own message, which the callback may
                            // receive as null.
                            callback.onFailure(error.getMessage());
                        });
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

            // A synchronous failure while building the request is still reported to the callback,
            // so a caller that waits for a result is not left hanging.
            if (callback != null) {
                MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
                    callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
            }
        }
    }

    @Override
    public void syncConfig() {
        fetchAdStatus();
    }


    /**
     * Reads the data object from the response and stores its values. On a synchronous exception
     * the nature flag is forced to false, while the error listener only logs and leaves the flag
     * and the prefs untouched.
     */
    private void fetchAdStatus() {
        try {
            ApiClient.getInstance().requestWithDeviceSuffix(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Boolean flag = null;
                    Boolean deliverMsgFlag = null;
                    Long serverTime = null;
                    String activityMsg = "";
                    // optBoolean and optLong return false and 0 for missing keys. That makes flag,
                    // deliverMsgFlag and serverTime null only when the data object itself is
                    // missing.
                    if (data != null) {
                        flag = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        deliverMsgFlag = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        serverTime = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        activityMsg = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    PrefsManager prefsManager =
                            PrefsManager.getUserPrefs(AppHelper.getApplication());

                    if (flag != null) {
                        LogUtils
                                .logTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + flag);
                        NatureChannelChecker.setNatureFlag(flag);
                        prefsManager.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag.booleanValue());
                    } else {
                        // With no data object the flag is reset to false in NatureChannelChecker
                        // but nothing is written to prefs, so a previously stored value survives.
                        NatureChannelChecker.setNatureFlag(false);
                    }

                    if (deliverMsgFlag != null) {
                        LogUtils
                                .logTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + deliverMsgFlag);
                        prefsManager.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deliverMsgFlag.booleanValue());
                    }

                    LogUtils
                            .logTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + serverTime);

                    // Both a missing data object (null) and a missing or zero time (0 from
                    // optLong) store the same decoded default string. Any other value is stored as
                    // its decimal text, for example 1700000000 becomes "1700000000".
                    if (serverTime == null || serverTime == 0) {
                        prefsManager
                                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        prefsManager
                                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), serverTime + "");
                    }

                    if (!TextUtils.isEmpty(activityMsg)) {

                        // The previous message is read before the new one is written below.
                        // Because of that order, the start date and counters are set up only the
                        // first time a non-empty message arrives, and later messages keep them.
                        String activityMsgPrevious = prefsManager.getString(StringDecoder.decode(new byte[]{}, new byte[]{})
                                , "");
                        // First message: store its start date and initial show count
                        if (TextUtils.isEmpty(activityMsgPrevious)) {
                            String startDate;
                            int hasShowMsgCount;
                            boolean isLastDayRegister = AppPrefs.getInstance().isFirstFlagSet();
                            // When the first flag is set, the start date moves back one day and
                            // the show count starts at 2; otherwise it is today with a count of 1.
                            // For example, on a day D with the flag set, DateUtils.addDays(D, -1)
                            // gives D minus one day, which is formatted and stored with the count
                            // 2.
                            if (isLastDayRegister) {
                                Date date = new Date();
                                Date startDateDate = DateUtils.addDays(date, -1);
                                startDate = DateUtils.formatDate(startDateDate);
                                hasShowMsgCount = 2;
                            } else {
                                Date date = new Date();
                                startDate = DateUtils.formatDate(date);
                                hasShowMsgCount = 1;
                            }
                            prefsManager
                                    .put(StringDecoder.decode(new byte[]{}, new byte[]{})
                                            , startDate);
                            prefsManager
                                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasShowMsgCount);
                            // A third counter starts at zero alongside the start date and the show
                            // count.
                            prefsManager
                                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                            LogUtils
                                    .logTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + startDate
                                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + hasShowMsgCount
                                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // The latest message overwrites the stored one on every non-empty
                        // response, including the first.
                        prefsManager
                                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityMsg);
                        LogUtils
                                .logTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + activityMsg);

                    }
                    // The single apply commits every put made above in one batch, and it runs even
                    // when the response carried no data object.
                    prefsManager.apply();

                }
            }, new Response.ErrorListener() {
                // Only a fixed log line is written here; the error's details are dropped.
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils
                            .logTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            NatureChannelChecker.setNatureFlag(false);
        }
    }

    @Override
    public void showNoNetworkDialog(Context context, NoNetworkAction action) {
        NoNetworkDialog.showNoNetworkDialog(context, action);
    }

    @Override
    public void sendRequestByUrl(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception{
        // The URL goes straight to ApiClient, and any exception reaches the caller.
        ApiClient.getInstance().requestWithString(url, listener, errorListener);
    }

    /**
     * Reports the privacy action as fire-and-forget: the reply is ignored, errors are logged and
     * exceptions are printed.
     */
    @Override
    public void recordPrivacyAction(int type) {
        try {
            ApiClient.getInstance().requestWithIntAndId(type, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.log(error.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPackageInfo(Activity context) {
        // Posting to the main thread lets the dialog be built and shown from any calling thread.
        // The runnable given to PasswordDialog opens the debug screen through DebugHelper.open,
        // and the dialog decides when that runnable runs.
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
            PasswordDialog passwordDialog = new PasswordDialog(context, () -> {
                DebugHelper.open(context);
            });
            passwordDialog.show();
        });

    }

    @Override
    public boolean isMainActivityInStack() {
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    /**
     * Compares exact classes, so a subclass of MainActivity on top does not count. When no
     * activity is tracked, the method returns false.
     */
    @Override
    public boolean isMainActivityTop() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null)
            return false;
        return MainActivity.class.equals(topActivity.getClass());
    }
}
