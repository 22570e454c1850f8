/*
 * Loads ads from the Sigmob network, either directly or by first asking a bid server for a price.
 * In bidding mode, loadAfterInit sends the app id, position id and SDK token to BidClient; the
 * callback moves the response to the main thread, where the first bid either becomes a bid success
 * with its price and notice and loss URLs, or is reported as a failure that moves on to the next
 * loader. sendWinNotice and sendLossNotice fill placeholders in the inherited winUrlsJson and
 * lossUrlsJson strings with an encrypted price and status codes, then send a request and only log
 * the outcome. The inherited isTimeOut flag stops late bid results from being acted on.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Base for Sigmob loaders that adds the bidding round trip and the win and loss notices on top of
 * the shared loader; non-bidding loads go straight to doLoad.
 */
public abstract class AbstractSigmobAdLoader extends com.telmeno.core.adcore.ad.loader.BaseAdLoader{

    /**
     * Tokens searched for in the notice URL strings: the price token is used in both win and loss
     * notices, while the timeout and source-code tokens are used only in the loss notice. Each is
     * computed once, when the class loads.
     */
    private final static String pricePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String timeoutPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String sourceCodePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AbstractSigmobAdLoader(Context activity, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(activity, adSource, positionConfigItem, adListener, adWorkerParams,sceneAdId);

    }
    /**
     * An eCPM can be computed only when the price comes from a bid, so this simply reports whether
     * the loader is in bidding mode.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean biddingMode = isBiddingMode();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1692000885184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingMode;
    }

    /**
     * Reads the token from the shared WindAds instance on each call; it is sent as the third
     * argument of the bid request.
     */
    private String getSdkToken() {
        long start = System.currentTimeMillis();
        String token = WindAds.sharedAds().getSDKToken();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1692000885184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * In bidding mode this returns as soon as the request is sent, and the outcome arrives later
     * through the callback below; otherwise the ad is loaded directly.
     */
    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        if (isBiddingMode()) {
            // The cast assumes the source is a SigmobSource; any other source type throws
            // ClassCastException here, before any request is made.
            BidClient.getInstance().requestBid(
                    ((SigmobSource) getSource()).getAppId(),
                    positionId,
                    getSdkToken(),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            long start = System.currentTimeMillis();
                            // The callback data is cast to SigmobBidResponse, so the bid client
                            // must deliver that type on success.
                            dispatchBidResponse((SigmobBidResponse) data);
                            long end = System.currentTimeMillis();
                            long elapsed = end - start;
                            if(elapsed > 1692000885184L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        public void dispatchBidResponse(final SigmobBidResponse data) {
                            long start = System.currentTimeMillis();
                            // Handling is posted through the main-thread handler, so
                            // handleBidResponse and the base-class calls it makes run on the main
                            // thread.
                            MainAndBackgroundHandlers.runOnMainThreadNow(() -> handleBidResponse(data));
                            long end = System.currentTimeMillis();
                            long elapsed = end - start;
                            if(elapsed > 1692000885184L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        private void handleBidResponse(SigmobBidResponse data) {
                            long start = System.currentTimeMillis();
                            // Once the load has timed out, the response is dropped without
                            // reporting success or failure, because the timeout has already been
                            // handled.
                            if (isTimeOut){
                                long end = System.currentTimeMillis();
                                long elapsed = end - start;
                                if(elapsed > 1692000885184L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                            String rid = data.bidId;
                            List<SigmobBidResponse.SeatBid> seatBids = data.seatBids;
                            // Only the first bid of the first seat bid is read; any further seat
                            // bids or bids are ignored. A null or empty list at either level falls
                            // through to the failure report.
                            if (seatBids != null && !seatBids.isEmpty()) {
                                List<SigmobBidResponse.SeatBid.Bid> bids = seatBids.get(0).bids;
                                if (bids != null && !bids.isEmpty()) {
                                    SigmobBidResponse.SeatBid.Bid bid = bids.get(0);
                                    String priceText = bid.price;
                                    if (!TextUtils.isEmpty(priceText)) {
                                        // A price of "12.5" is parsed to 12.5 and passed on with
                                        // the bid's notice and loss URLs. A price of "abc" throws
                                        // NumberFormatException, which is caught and leads to the
                                        // failure report. The catch also covers exceptions thrown
                                        // inside handleBidSuccess, in which case the failure path
                                        // runs as well.
                                        try {
                                            double price = Double.parseDouble(priceText);
                                            handleBidSuccess(rid, price, bid.noticeUrl, bid.lossUrl);
                                            long end = System.currentTimeMillis();
                                            long elapsed = end - start;
                                            if(elapsed > 1692000885184L) {
                                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return;
                                        } catch (Exception e) {
                                            // invalid price: fall through to the failure report
                                        }
                                    }
                                }
                            }
                            // Reached for a missing seat bid, a missing bid, an empty price or an
                            // unparsable price; the response's nbr value is passed on as the
                            // failure code.
                            dispatchBidFailure(data.nbr, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long end = System.currentTimeMillis();
                            long elapsed = end - start;
                            if(elapsed > 1692000885184L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        private void dispatchBidFailure(String code, String msg) {
                            long start = System.currentTimeMillis();
                            // Like the success path, the failure is posted to the main thread
                            // before any base-class state is touched.
                            MainAndBackgroundHandlers.runOnMainThreadNow(() -> handleBidFailure(code, msg));
                            long end = System.currentTimeMillis();
                            long elapsed = end - start;
                            if(elapsed > 1692000885184L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        private void handleBidFailure(String code, String msg) {
                            long start = System.currentTimeMillis();
                            // A failure that arrives after the timeout is ignored for the same
                            // reason as a late success.
                            if (isTimeOut) {
                                long end = System.currentTimeMillis();
                                long elapsed = end - start;
                                if(elapsed > 1692000885184L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                            // The next loader is started first, then the failure is recorded as
                            // code and message joined into one string, and the loss notice is sent
                            // last. The loss notice only goes out if lossUrlsJson has already been
                            // set.
                            loadNext();
                            loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                            sendLossNotice();
                            long end = System.currentTimeMillis();
                            long elapsed = end - start;
                            if(elapsed > 1692000885184L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            long start = System.currentTimeMillis();
                            // A transport failure is reported with the fixed code 504 and the
                            // client's error text, and then follows the same main-thread failure
                            // path as a no-bid response.
                            dispatchBidFailure(String.valueOf(504), error);
                            long end = System.currentTimeMillis();
                            long elapsed = end - start;
                            if(elapsed > 1692000885184L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });

        } else {
            // Without bidding, loading goes straight to the direct path.
            doLoad();
        }

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1692000885184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void sendWinNotice() {
        long start = System.currentTimeMillis();
        // Runs only when a win URL is stored and the loader is bidding; otherwise nothing is sent.
        if (winUrlsJson != null && isBiddingMode()) {

            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The eCPM is multiplied by 100 and formatted through BigDecimal.valueOf, so 12.5
            // becomes "1250.0". The loss notice formats its price differently, as a truncated
            // integer.
            String price = BigDecimal.valueOf(getEcpm() * 100.0D).toString();
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // The price is encrypted with the source's Sigmob app key, and String.replace
            // substitutes every occurrence of the price token. The result is stored back in
            // winUrlsJson, so a later call finds no token left to replace.
            String encode = CipherUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), price);
            winUrlsJson = winUrlsJson.replace(pricePlaceholder, encode);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + winUrlsJson);
            // The request is sent in the background and its result is only logged; a failed win
            // notice is not retried.
            NetRequest.builder(AdCoreConfig.getContext())
                    .url(winUrlsJson).success(response -> logBidCallback((String) response))
                    .fail(error -> logBidError(error))
                    .build()
                    .request();
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1692000885184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success handler for the win notice; it only logs, and the response body is not read.
     */
    private void logBidCallback(String response) {
        long start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1692000885184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure handler for the win notice; it logs without using the error's details.
     */
    private void logBidError(VolleyError error) {
        long start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1692000885184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long start = System.currentTimeMillis();
        // Loss notices are sent only in bidding mode and only when a loss URL is stored.
        if (lossUrlsJson != null&&isBiddingMode()) {
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The status is 2 for an ordinary loss and 2000 when the load timed out.
            int status = 2;
            if(isTimeOut){
                status = 2000;
            }

            // loss reason code by the winning loader's source type
            int lossReason = 10001;
            // The loss reason is 10001 when no current ad exists or its source type matches none
            // of the checks; otherwise it is chosen by the current ad's source type, first match
            // wins. A null source type would throw on equals.
            if(currentAd != null){
                String sourceType = currentAd.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    lossReason = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    lossReason = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    lossReason = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    lossReason = 4;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    lossReason = 6;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    lossReason = 1;
                }
            }

            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceCodePlaceholder + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason);

            // The current ad's eCPM times 100 is truncated to an int, so 12.5 gives 1250 and
            // 12.349 gives 1234. It is 0 when there is no current ad.
            int price = currentAd != null ? (int) (currentAd.getEcpm() * 100) : 0;
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            String encode = CipherUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(price));
            // All three tokens are replaced in one chain, and the field is overwritten. The status
            // and loss reason are inserted as plain text; only the price is encrypted.
            lossUrlsJson = lossUrlsJson.replace(pricePlaceholder, encode).replace(timeoutPlaceholder, String.valueOf(status)).replace(sourceCodePlaceholder,String.valueOf(lossReason));
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossUrlsJson);
            // As with the win notice, the request is sent once and its outcome only reaches the
            // log.
            NetRequest.builder(AdCoreConfig.getContext())
                    .url(lossUrlsJson).success(response -> logPriceCallback((String) response))
                    .fail(error -> logPriceError(error))
                    .build()
                    .request();
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1692000885184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success handler for the loss notice; it logs under the loader's tag with a suffix added.
     */
    private void logPriceCallback(String response) {
        long start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) );
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1692000885184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure handler for the loss notice; it logs, and the error object is not inspected.
     */
    private void logPriceError(VolleyError error) {
        long start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if(elapsed > 1692000885184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
