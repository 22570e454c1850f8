/*
 * Sends coin, withdrawal and account-binding calls as asynchronous network requests and returns
 * their parsed results through listener callbacks. Each public entry point wraps its request in
 * runAfterLogin. That helper sends the request at once when a user id is already known, and
 * otherwise first asks the user service for an ad-head login. Coin requests go out through one
 * CoinRequestClient, and withdrawal and binding requests through one WithdrawNetController; the
 * shared instance holds both. Each response handler pulls a field out of the JSON reply, often
 * maps it to a bean with fastjson, and ends in deliverResult or deliverError, which pass the
 * listener call to MainAndBackgroundHandlers.runOnMainThreadNow.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdStatisticsCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinManager implements CoinApi {

    /**
     * Returns the instance held by SingletonHolder. The holder class is initialized only on first
     * use, so the instance is created the first time this is called, and JVM class initialization
     * runs that creation on one thread.
     */
    public static CoinManager getInstance() {
        return SingletonHolder.instance;
    }


    public CoinManager() {
        // Both network clients are built from AdCoreConfig.getContext() here. That context is read
        // once, when the instance is created, and later changes to it do not reach these clients.
        coinNetClient = new CoinRequestClient(AdCoreConfig.getContext());
        withdrawNet = new WithdrawNetController(AdCoreConfig.getContext());
    }

    /**
     * Carries the coin requests: config lists, single configs, the three kinds of coin operation,
     * records, user coin info and coin lists.
     */
    private final CoinRequestClient coinNetClient;
    /**
     * Carries the withdrawal list, the withdrawal detail and both account-binding requests.
     */
    private final WithdrawNetController withdrawNet;

    private static class SingletonHolder {
        private static final CoinManager instance = new CoinManager();
    }


    // Runs the request directly when a user id is known, otherwise after an ad-head login attempt.
    private void runAfterLogin(Runnable runnable) {
        // When no IUserService is registered, the runnable is never run, so neither listener of
        // the wrapped request is called.
        IUserService manager = ServiceManager.getService(IUserService.class);
        if (manager != null) {
            WxUserLoginResult userInfo = manager.getWxUserInfo();
            String userId1 = userInfo == null ? null : userInfo.getUserId();
            if (userId1 != null) {
                runnable.run();
            } else {
                // Both outcomes of the login attempt run the request. A failed login still sends
                // it, only without a known user id.
                manager.loginByAdHead(userLoginResult -> CoinManager.runOnLoginSuccess(runnable, userLoginResult), volleyError -> CoinManager.runOnLoginFailure(runnable, volleyError));
            }
        }

    }

    private static void runOnLoginFailure(Runnable runnable, VolleyError volleyError) {
        runnable.run();
    }

    private static void runOnLoginSuccess(Runnable runnable, WxUserLoginResult userLoginResult) {
        runnable.run();
    }

    /**
     * The listener is taken without a type argument so the parsed List can be passed on directly;
     * its element type is fixed only at fetchCoinConfigs.
     */
    private void requestCoinConfigList(CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetClient.postEmpty(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }

            public void parseResponse(JSONObject response) {
                // optString gives an empty string, not null, when the key is absent, so the parser
                // always receives a string.
                String configList = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The config list arrives as a JSON string inside the reply and is parsed a second
                // time with fastjson into CoinConfig beans.
                List<CoinConfig> list = JSON.parseArray(configList, CoinConfig.class);
                deliverResult(list, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                deliverError(volleyError, errorListener);
            }
        });
    }

    @Override
    public void fetchCoinConfigs(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> {
            requestCoinConfigList(errorListener, listener);
        });

    }

    private void requestCoinConfig(String taskKey, CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetClient.postString(taskKey, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }

            public void parseResponse(JSONObject response) {
                // The reply is replaced by its nested object. optJSONObject gives null when that
                // key is missing or does not hold an object.
                response = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing nested object gives a null config, which still goes to onSuccess and
                // not to the error listener.
                CoinConfig coinConfig = response == null ? null : JSON.parseObject(response.toString(), CoinConfig.class);
                deliverResult(coinConfig, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                deliverError(volleyError, errorListener);
            }
        });
    }

    @Override
    public void fetchCoinConfig(String taskKey, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> {
            requestCoinConfig(taskKey, errorListener, listener);
        });

    }

    /**
     * Chooses between two requests: the plain coin operation, or one that also carries the ad
     * figures cached under adlogId.
     */
    @Override
    public void operateCoinsWithNote(String taskKey, int type, Double coin, String adlogId, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // The cache lookup runs before the null check on adlogId, so it also runs when the id is
        // null.
        StatisticsAdBean adBean = AdStatisticsCache.getInstance().getStatisticsAdBean(adlogId);
        if (adlogId == null || adBean == null) {
            runAfterLogin(() -> requestOperateCoin(taskKey, type, coin, errorListener, listener));
        } else {

            // The ad figures are read now, before the login step, so the request sends what the
            // cached bean held at call time even if login finishes later. For example, an ad
            // position type of 3 is sent as the string "3".
            String placementId = adBean.getPlacementId();
            String adChannel = String.valueOf(adBean.getAdPositionType());
            double ecpm = adBean.getAdEcpm();
            String sourceId = adBean.getSourceId();
            String adPosId = adBean.getAdPosId();
            runAfterLogin(() -> requestOperateCoinWithAd(taskKey, type, coin, adlogId, ecpm,
                    placementId, adChannel, sourceId, adPosId, errorListener, listener));
        }

    }

    /**
     * Sends through postAmount. Its reply gives an OperateCoinInfo with the balance filled in when
     * the reply includes one.
     */
    private void requestOperateCoin(String taskKey, int type, Double coin, CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetClient.postAmount(taskKey, type, coin, response -> handleOperateCoinResponse(errorListener, listener, response), error -> handleOperateCoinError(errorListener, error));
    }

    private void handleOperateCoinResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // The operation result is parsed with fastjson from a string field. The balance is then
        // copied in from a separate user object in the same reply.
        OperateCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject userInfo = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (userInfo != null) {
            // If the user object is present but has no balance field, actualCoin is set to -1. If
            // the user object itself is absent, actualCoin keeps whatever value fastjson set.
            coinInfo.setActualCoin(userInfo.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }

        deliverResult(coinInfo, errorListener, listener);
    }

    private void handleOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    /**
     * Works like requestOperateCoin but sends through postFullOperation, adding the ad log id,
     * eCPM, placement, channel, source and position ids.
     */
    void requestOperateCoinWithAd(String taskKey, int type, Double coin, String adlogId, double ecpm, String placementId, String adChannel, String sourceId, String adPosId, CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetClient.postFullOperation(taskKey, type, coin, adlogId, ecpm, placementId, adChannel,
                sourceId, adPosId, response -> handleOperateCoinWithAdResponse(errorListener, listener, response), error -> handleOperateCoinWithAdError(errorListener, error));
    }

    /**
     * Parses the reply the same way as handleOperateCoinResponse, using -1 as the balance when the
     * user object has no balance field.
     */
    private void handleOperateCoinWithAdResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        OperateCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject userInfo = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (userInfo != null) {
            coinInfo.setActualCoin(userInfo.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        deliverResult(coinInfo, errorListener, listener);
    }

    private void handleOperateCoinWithAdError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    /**
     * Used by operateCoins. Unlike requestOperateCoin, it sends through postEncryptedAmount.
     */
    private void requestOperateCoinByType(String taskKey, int type, Double coin, CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetClient.postEncryptedAmount(taskKey, type, coin, response -> handleOperateCoinByTypeResponse(errorListener, listener, response), error -> handleOperateCoinByTypeError(errorListener, error));
    }

    @Override
    public void operateCoins(String taskKey, int type, Double coin, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> {
            requestOperateCoinByType(taskKey, type, coin, errorListener, listener);
        });

    }

    /**
     * Uses the same parsing as the other two operation handlers, so all three replies are read
     * with one shape.
     */
    private void handleOperateCoinByTypeResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        OperateCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject userInfo = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (userInfo != null) {
            coinInfo.setActualCoin(userInfo.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        deliverResult(coinInfo, errorListener, listener);
    }

    private void handleOperateCoinByTypeError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    /**
     * The record reply is not parsed; handleCoinRecordResponse passes the whole JSONObject to the
     * listener.
     */
    private void requestCoinRecord(String taskKey, int type, CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetClient.postIndexed(taskKey, type, response -> handleCoinRecordResponse(errorListener, listener, response), error -> handleCoinRecordError(errorListener, error));
    }

    private void handleCoinRecordResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        deliverResult(response, errorListener, listener);
    }

    private void handleCoinRecordError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    /**
     * keyName and recordType are passed to coinNetClient.postIndexed as its key and type.
     */
    @Override
    public void fetchCoinInfo(String keyName, int recordType, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> {
            requestCoinRecord(keyName, recordType, errorListener, listener);
        });
    }

    private void requestUserCoinInfo(String keyName, CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetClient.postKey(keyName, response -> handleUserCoinInfoResponse(errorListener, listener, response), error -> handleUserCoinInfoError(errorListener, error));


    }

    @Override
    public void fetchUserCoinInfo(String keyName, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestUserCoinInfo(keyName, errorListener, listener));

    }

    private void handleUserCoinInfoResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // A missing field gives fastjson an empty string, and whatever it returns, bean or null,
        // goes to onSuccess.
        UserCoinInfo coinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class);
        deliverResult(coinInfo, errorListener, listener);
    }

    private void handleUserCoinInfoError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    private void requestCoinList(String keyName, CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetClient.postByKey(keyName, response -> handleCoinListResponse(errorListener, listener, response), error -> handleCoinListError(errorListener, error));

    }

    @Override
    public void fetchCoinList(String keyName, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestCoinList(keyName, errorListener, listener));
    }

    private void handleCoinListResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // optJSONArray gives null when the key is missing or does not hold an array, and that null
        // reaches onSuccess as the result.
        JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deliverResult(jsonArray, errorListener, listener);
    }

    private void handleCoinListError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    /**
     * Serves fetchCoinHistory through withdrawNet.getWithdrawList, not through the coin client.
     */
    private void requestWithdrawList(String keyName, CallBackErrorListener errorListener, CallBackListener listener) {
        withdrawNet.getWithdrawList(keyName, response -> handleWithdrawListResponse(errorListener, listener, response), error -> handleWithdrawListError(errorListener, error));
    }

    @Override
    public void fetchCoinHistory(String keyName, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestWithdrawList(keyName, errorListener, listener));
    }

    private void handleWithdrawListResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deliverResult(jsonArray, errorListener, listener);
    }

    private void handleWithdrawListError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    /**
     * Serves fetchCoinRank through withdrawNet.getWithdrawDetail, not through the coin client.
     */
    private void requestWithdrawDetail(String keyName, CallBackErrorListener errorListener, CallBackListener listener) {
        withdrawNet.getWithdrawDetail(keyName, response -> handleWithdrawDetailResponse(errorListener, listener, response), error -> handleWithdrawDetailError(errorListener, error));
    }

    @Override
    public void fetchCoinRank(String keyName, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestWithdrawDetail(keyName, errorListener, listener));

    }

    private void handleWithdrawDetailResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // As with the list reply, a missing array field is delivered to onSuccess as null.
        JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deliverResult(jsonArray, errorListener, listener);
    }

    private void handleWithdrawDetailError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    /**
     * The two strings pass unchanged through the WeChat authorization step into
     * withdrawNet.bindWxAccount.
     */
    @Override
    public void submitCoinRecord(String s, String s1, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() ->
                ensureWxLoginThenBind(s, s1, listener, errorListener));
    }

    /**
     * Sends the WeChat binding at once when the user service reports bound WeChat info. Otherwise
     * it first asks for WeChat authorization and sends the binding only after a successful result.
     */
    private void ensureWxLoginThenBind(String s, String s1, CallBackListener listener, CallBackErrorListener errorListener) {

        IUserService manager = ServiceManager.getService(IUserService.class);
        if (manager.hasBindWxInfo()) {
            requestWxBinding(s, s1, listener, errorListener);
        } else {
            AdCoreConfig.authorizeWxLogin(AdCoreConfig.getContext(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    // Result code 0 is the only success. A null result or any other code goes to
                    // the error listener, and no binding request is sent.
                    if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                        requestWxBinding(s, s1, listener, errorListener);
                    } else {
                        deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    }
                }

                // Only onWxLoginAuthorizeResult drives this flow; this callback and onResp take no
                // action.
                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onResp(BaseResp baseResp) {

                }
            });
        }

    }

    private void requestWxBinding(String s, String s1, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNet.bindWxAccount(s, s1, response -> handleCommonResponse(errorListener, listener, response), error -> handleWxBindingError(errorListener, error));
    }

    private void handleCommonResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        // If the reply has no code field, the code is -2. The code goes into a CommonResp with an
        // empty message and is not checked here, so a server error code still reaches onSuccess
        // for the listener to handle.
        int errCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp resp = new CommonResp(errCode, "");
        deliverResult(resp, errorListener, listener);
    }

    private void handleWxBindingError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    @Override
    public void submitCoinAction(int actionType, String keyName, String keyValue, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        runAfterLogin(() ->
                ensureAccountBound(actionType, keyName, keyValue, listener, errorListener));
    }

    /**
     * actionType 1 binds through WeChat and 2 through the ali login flow. Any other value sends
     * nothing and calls neither listener.
     */
    private void ensureAccountBound(int actionType, String keyName, String keyValue, CallBackListener listener, CallBackErrorListener errorListener) {

        IUserService manager = ServiceManager.getService(IUserService.class);

        // The WeChat path works like ensureWxLoginThenBind, but the binding goes out through
        // withdrawNet.bindAccount with the action type and the key pair.
        if (actionType == 1) {
            if (manager.hasBindWxInfo()) {
                requestAccountBinding(actionType, keyName, keyValue, listener, errorListener);
            } else {
                AdCoreConfig.authorizeWxLogin(AdCoreConfig.getContext(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            requestAccountBinding(actionType, keyName, keyValue, listener, errorListener);
                        } else {
                            deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }
                });
            }
        } else if (actionType == 2) {

            if (manager.hasBindAliInfo()) {
                requestAccountBinding(actionType, keyName, keyValue, listener, errorListener);
            } else {
                // The ali login needs an Activity. With no top activity, the call fails at once
                // through the error listener and returns before any login starts.
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity == null) {
                    deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    return;
                }
                AdCoreConfig.authorizeAliLogin(ActivityUtils.getTopActivity(),
                        new com.telmeno.core.base.beans.ali.IAliCallback() {
                            @Override
                            public void onLoginSuccessful(com.telmeno.core.base.beans.ali.AliLoginResult aliLoginResult) {
                                // A successful ali login leads straight to the binding request;
                                // the login result itself is not read.
                                requestAccountBinding(actionType, keyName, keyValue, listener, errorListener);
                            }

                            @Override
                            public void onLoginFailure(String error) {
                                // The error text joins a decoded prefix with the failure message
                                // from the login flow.
                                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + error), errorListener);

                            }
                        });
            }
        }

    }

    private void requestAccountBinding(int actionType, String keyName, String keyValue, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNet.bindAccount(actionType, keyName, keyValue, response -> handleAccountBindingResponse(errorListener, listener, response), error -> handleAccountBindingError(errorListener, error));
    }

    /**
     * Builds the same CommonResp as handleCommonResponse, using -2 when the code field is missing.
     */
    private void handleAccountBindingResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        int errCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp resp = new CommonResp(errCode, "");
        deliverResult(resp, errorListener, listener);
    }

    private void handleAccountBindingError(CallBackErrorListener errorListener, VolleyError error) {
        deliverError(error, errorListener);
    }

    /**
     * Every failure path ends here. Inside the posted task, CommonResp.dealByVolleyError turns the
     * VolleyError into the listener's error type, and a null errorListener is skipped.
     */
    private void deliverError(final VolleyError error, final CallBackErrorListener errorListener) {
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
            if (errorListener != null) {
                errorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

    /**
     * Every success path ends here. The listener receives the response as it is, including a null
     * result, and the null check on the listener runs inside the posted task.
     */
    private <T> void deliverResult(final T response, final CallBackErrorListener errorListener, final CallBackListener<T> listener) {
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
            if (listener != null) {
                listener.onSuccess(response);
            }
        });
    }
}
