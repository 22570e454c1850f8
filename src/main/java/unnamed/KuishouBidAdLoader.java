/*
 * Loads ads through KsAdSDK, with an optional server-side bidding step before the load. In bidding
 * mode, loadAfterInit gets a bid token from the SDK load manager using a scene from
 * createSceneBuilder and sends it through KuaiShouBiddingClient. A usable first bid is rewritten
 * with its ecpm and win URL, stored as JSON in bidResponse and handed to handleBidSuccess; outside
 * bidding mode, doLoad runs directly. Failures go through dispatchLoadFailure to the main thread,
 * where, unless the loader has timed out, they move on to the next source, record a failure stat
 * and send the loss notice. Win and loss notices fill placeholders in winUrlsJson or lossUrlsJson
 * and send the result with NetRequest; their outcomes are only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract loader. runWhenSdkReady and applyRequestIdFromMap are protected helpers not called in
 * this class, and createSceneBuilder is used here only to build the bid token scene.
 */
public abstract class KuishouBidAdLoader extends BaseAdLoader {

    /**
     * Values written into the loss notice: 1 when the winning ad's source type equals one specific
     * name, 2 for any other source.
     */
    private static final int TYPE_MATCHED_SOURCE = 1;
    private static final int TYPE_OTHER_SOURCE = 2;
    /**
     * JSON form of the adjusted bid response. It stays null until a bid succeeds, and
     * createSceneBuilder attaches it to every scene built after that.
     */
    protected String bidResponse;

    public KuishouBidAdLoader(Context context, AdSource sourcePlacement, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams requestParameters, String adNetworkSlotId) {
        super(context, sourcePlacement, positionConfigItem, listener, requestParameters, adNetworkSlotId);
    }


    @Override
    protected void loadAfterInit() {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        // The same flag decides isSupportCalculateECPM, so ecpm calculation is reported only when
        // this bidding branch is taken.
        if (isBiddingMode()) {
            // The token is null when the SDK load manager is missing. Null or empty fails with
            // code 504 before any network call, and the return also skips doLoad.
            String bidToken = getBidRequestToken2();
            if (TextUtils.isEmpty(bidToken)) {
                dispatchLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
                if (duration > 1692000883904L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // The request is asynchronous, so this method returns at once. In bidding mode doLoad
            // is not called here; the winning path hands off to handleBidSuccess instead.
            KuaiShouBiddingClient.getInstance().requestBidding(bidToken, positionId, new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    long stack_sdk_permission_check_start = System.currentTimeMillis();
                    // The cast expects the client to deliver a Resp. Any other type throws
                    // ClassCastException inside the callback.
                    handleBidResponse((KuaiShouS2SBiddingBean.Resp) response);
                    long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
                    if (duration > 1692000883903L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Uses only the first entry of the bid list. The success path returns early, and
                // every other outcome, including an exception inside the try, ends in the failure
                // report at the bottom.
                public void handleBidResponse(KuaiShouS2SBiddingBean.Resp response) {
                    long stack_sdk_permission_check_start = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = response.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> bidsList = ksOriginResponse.getAdBidsList();
                    if (!bidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids bids = bidsList.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(bids.getBidEcpm()))) {
                            String winUrl = bids.getWinNoticeUrl();
                            // The price comes from getEcpm and is written back into bidEcpm below,
                            // so both fields carry the same value in the stored response.
                            long ecpm = bids.getEcpm();
                            if (!TextUtils.isEmpty(winUrl)) {
                                // A placeholder in the win URL is replaced with the ecpm, for
                                // example 1500. A null or empty URL is left as it is.
                                winUrl = winUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
                            }

                            try {
                                // The protobuf messages are rebuilt through toBuilder, and
                                // setAdBids(0, ...) replaces only the first bid. The catch covers
                                // this step, the JSON printing and the handleBidSuccess call.
                                KuaiShouS2SBiddingBean.KsOriginResponse updatedResponse = ksOriginResponse.toBuilder().setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(ecpm).setWinNoticeUrl(winUrl).build()).build();
                                bidResponse = JsonFormat.printToString(updatedResponse);

                                // Divides the ecpm by 100 as a double, so an ecpm of 1500 gives a
                                // price of 15.0.
                                Double price = ((double) bids.getEcpm()) / 100;
                                String stack_sdk_permission_check_startUrl = winUrl;
                                //win
                                long duration2 = System.currentTimeMillis();
                                // Passes the JSON, the price, the rewritten win URL and the bid's
                                // loss URL as received, without filling in any placeholder.
                                handleBidSuccess(bidResponse, price, stack_sdk_permission_check_startUrl, bids.getLossNoticeUrl());
                                duration2 = System.currentTimeMillis() - duration2;
                                if (duration2 > 1692000883904L) {
                                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
                                if (duration > 1692000883903L) {
                                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            } catch (Exception ex) {
                                // fall through to the failure report
                            }
                        }
                    }

                    // Defaults to 504 and uses the server result instead whenever it is not 1. For
                    // example, result 2 gives "2", while result 1 with no usable bid keeps 504.
                    String errorCode = String.valueOf(504);
                    if (ksOriginResponse.getResult() != 1) {
                        errorCode = String.valueOf(ksOriginResponse.getResult());
                    }

                    // Appends a separator and the server's error text to the base message only
                    // when that text is non-empty.
                    String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (!TextUtils.isEmpty(ksOriginResponse.getErrorMsg())) {
                        errorMessage += StringDecoder.decode(new byte[]{}, new byte[]{}) + ksOriginResponse.getErrorMsg();
                    }

                    long duration2 = System.currentTimeMillis();
                    dispatchLoadFailure(errorCode, errorMessage);
                    duration2 = System.currentTimeMillis() - duration2;
                    if (duration2 > 1692000883904L) {
                        System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
                    if (duration > 1692000883903L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFail(String error) {
                    long stack_sdk_permission_check_start = System.currentTimeMillis();
                    long duration2 = System.currentTimeMillis();
                    dispatchLoadFailure(String.valueOf(504), error);
                    duration2 = System.currentTimeMillis() - duration2;
                    if (duration2 > 1692000883904L) {
                        System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
                    if (duration > 1692000883903L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Without bidding, bidResponse is not set here, so scenes carry a bid response only if
            // an earlier bid stored one.
            doLoad();
        }
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the callback synchronously on the caller's thread when the SDK load manager exists.
     * Otherwise the callback never runs; the loader moves to the next source and records a failure
     * stat instead.
     */
    protected void runWhenSdkReady(Runnable onSdkReadyCallback) {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            onSdkReadyCallback.run();
        }
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends nothing when winUrlsJson is null. Two placeholders are replaced with this loader's own
     * ecpm and the integer type of its ad source, and the filled URL is requested once, with no
     * retry.
     */
    @Override
    protected void sendWinNotice() {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        if (winUrlsJson != null) {
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpm());
            String loseUrl = winUrlsJson
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpm()))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getAdSourceType().getType()));
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loseUrl);
            ((NetRequest) NetRequest.builder(AdCoreConfig.getContext()).url(loseUrl)
                    .success((Response.Listener<String>) response -> KuishouBidAdLoader.this.onNoticeResponse(response))
                    .fail((Response.ErrorListener) error -> KuishouBidAdLoader.this.onNoticeError(error))
                    .build()).request();
        }
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs. The response body is not read.
     */
    private void onNoticeResponse(String response) {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs. The error is not retried and not passed on.
     */
    private void onNoticeError(VolleyError error) {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends nothing when lossUrlsJson is null. Otherwise it expects currentAd to be set, because
     * the winning ad's source and ecpm are read from it.
     */
    @Override
    protected void sendLossNotice() {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        if (lossUrlsJson != null) {
            // The winning ad's source type selects both values. A match with the one special name
            // gives type 1 and keeps winName at its initial value; any other source gives type 2
            // and is checked against three names, with a fallback name for the rest.
            String sourceName = currentAd.getSource().getSourceType();
            int type;
            if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                type = TYPE_MATCHED_SOURCE;
            } else {
                type = TYPE_OTHER_SOURCE;
            }
            String winName = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (type == TYPE_OTHER_SOURCE) {
                if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    winName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // Three placeholders are filled with the winning ad's ecpm, the type (1 or 2) and the
            // winner name. This differs from the win notice, which uses this loader's own ecpm.
            String stack_sdk_permission_check_startUrl = lossUrlsJson
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(currentAd.getEcpm()))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(type))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), winName);

            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossUrlsJson);
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + stack_sdk_permission_check_startUrl);
            ((NetRequest) NetRequest.builder(AdCoreConfig.getContext()).url(stack_sdk_permission_check_startUrl)
                    .success((Response.Listener<String>) response -> KuishouBidAdLoader.this.onReportResponse(response))
                    .fail((Response.ErrorListener) error -> KuishouBidAdLoader.this.onReportError(error)).build()).request();
        }
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs the loss notice reply; the body is ignored.
     */
    private void onReportResponse(String response) {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only logs the loss notice failure, with no retry.
     */
    private void onReportError(VolleyError error) {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true exactly when the loader is in bidding mode.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        boolean flag = isBiddingMode();
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Sends every failure path of the bidding flow through runOnMainThreadNow, so
     * handleLoadFailure runs on the main thread whichever thread reported it.
     */
    private void dispatchLoadFailure(String code, String message) {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> handleLoadFailure(code, message));

        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Once isTimeOut is set, a failure does nothing: no next source, no stat and no loss notice.
     * Otherwise the order is move to the next source, record the code and message, then send the
     * loss notice.
     */
    private void handleLoadFailure(String code, String message) {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        if (isTimeOut) {
            long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
            if (duration > 1692000883904L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        loadNext();
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        sendLossNotice();
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh builder on each call. Long.parseLong throws NumberFormatException when
     * positionId is null or not numeric, and that exception is not caught here.
     */
    protected KsScene.Builder createSceneBuilder() {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> rewardExtraMap = new HashMap<>();
        // The reward extras map holds two entries, the reward callback user id and its extra data,
        // set on every scene.
        rewardExtraMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        rewardExtraMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(rewardExtraMap);
        // The bid response is attached only after a successful bid has set it. Scenes built for
        // the bid token request itself usually go without it.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns null when the load manager is absent, which loadAfterInit treats the same as an
     * empty token.
     */
    private String getBidRequestToken2() {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
            if (duration > 1692000883904L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // The token request builds a full scene through createSceneBuilder, so the same positionId
        // parsing and reward extras apply here.
        String bidRequestToken = KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidRequestToken;
    }

    /**
     * Copies advertiser details into mStatisticsAdBean. Any Throwable from
     * getAdvertisersInformation or the cast is printed and logged, and the method then leaves the
     * statistics unchanged.
     */
    @Override
    protected void setAdvertisersEvent() {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        AdInfo adInfo = null;
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // When an app name is present, the app name, developer and package name are recorded.
            // Otherwise only the product name goes in the app name field, and the description is
            // recorded in both cases.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null map or a missing or null value leaves the placement request id unchanged. A present
     * value is stored through its toString form.
     */
    protected void applyRequestIdFromMap(Map<String, Object> localExtras) {
        long stack_sdk_permission_check_start = System.currentTimeMillis();
        if (localExtras != null) {
            Object reqId = localExtras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (reqId != null) {
                mStatisticsAdBean.setPlacementRequestId(reqId.toString());
            }
        }
        long duration = System.currentTimeMillis() - stack_sdk_permission_check_start;
        if (duration > 1692000883904L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
