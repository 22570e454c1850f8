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

public abstract class AbstractSigmobAdLoader extends com.telmeno.core.adcore.ad.loader.BaseAdLoader{

    private final static String pricePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String timeoutPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String sourceCodePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AbstractSigmobAdLoader(Context activity, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(activity, adSource, positionConfigItem, adListener, adWorkerParams,sceneAdId);

    }
    @Override
    public boolean isSupportCalculateECPM() {
        long l0 = System.currentTimeMillis();
        boolean a1 = isBiddingMode();
        long l1 = System.currentTimeMillis();
        long l2 = l1 - l0;
        if(l2 > 1692000885184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a1;
    }

    private String getSdkToken() {
        long l0 = System.currentTimeMillis();
        String s = WindAds.sharedAds().getSDKToken();
        long l1 = System.currentTimeMillis();
        long l2 = l1 - l0;
        if(l2 > 1692000885184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    protected void loadAfterInit() {
        long l0 = System.currentTimeMillis();
        if (isBiddingMode()) {
            BidClient.getInstance().requestBid(
                    ((SigmobSource) getSource()).getAppId(),
                    positionId,
                    getSdkToken(),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            long l0 = System.currentTimeMillis();
                            dispatchBidResponse((SigmobBidResponse) data);
                            long l1 = System.currentTimeMillis();
                            long l2 = l1 - l0;
                            if(l2 > 1692000885184L) {
                                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        public void dispatchBidResponse(final SigmobBidResponse data) {
                            long l0 = System.currentTimeMillis();
                            MainAndBackgroundHandlers.runOnMainThreadNow(() -> handleBidResponse(data));
                            long l1 = System.currentTimeMillis();
                            long l2 = l1 - l0;
                            if(l2 > 1692000885184L) {
                                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        private void handleBidResponse(SigmobBidResponse data) {
                            long l0 = System.currentTimeMillis();
                            if (isTimeOut){
                                long l1 = System.currentTimeMillis();
                                long l2 = l1 - l0;
                                if(l2 > 1692000885184L) {
                                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                            String rid = data.bidId;
                            List<SigmobBidResponse.SeatBid> seatBids = data.seatBids;
                            if (seatBids != null && !seatBids.isEmpty()) {
                                List<SigmobBidResponse.SeatBid.Bid> bids = seatBids.get(0).bids;
                                if (bids != null && !bids.isEmpty()) {
                                    SigmobBidResponse.SeatBid.Bid bid = bids.get(0);
                                    String p = bid.price;
                                    if (!TextUtils.isEmpty(p)) {
                                        try {
                                            double price = Double.parseDouble(p);
                                            handleBidSuccess(rid, price, bid.noticeUrl, bid.lossUrl);
                                            long l1 = System.currentTimeMillis();
                                            long l2 = l1 - l0;
                                            if(l2 > 1692000885184L) {
                                                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return;
                                        } catch (Exception e) {
                                            // invalid price: fall through to the failure report
                                        }
                                    }
                                }
                            }
                            dispatchBidFailure(data.nbr, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long l1 = System.currentTimeMillis();
                            long l2 = l1 - l0;
                            if(l2 > 1692000885184L) {
                                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        private void dispatchBidFailure(String code, String msg) {
                            long l0 = System.currentTimeMillis();
                            MainAndBackgroundHandlers.runOnMainThreadNow(() -> handleBidFailure(code, msg));
                            long l1 = System.currentTimeMillis();
                            long l2 = l1 - l0;
                            if(l2 > 1692000885184L) {
                                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        private void handleBidFailure(String c, String s) {
                            long l0 = System.currentTimeMillis();
                            if (isTimeOut) {
                                long l1 = System.currentTimeMillis();
                                long l2 = l1 - l0;
                                if(l2 > 1692000885184L) {
                                    System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                            loadNext();
                            loadFailStat(c + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                            sendLossNotice();
                            long l1 = System.currentTimeMillis();
                            long l2 = l1 - l0;
                            if(l2 > 1692000885184L) {
                                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            long l0 = System.currentTimeMillis();
                            dispatchBidFailure(String.valueOf(504), error);
                            long l1 = System.currentTimeMillis();
                            long l2 = l1 - l0;
                            if(l2 > 1692000885184L) {
                                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });

        } else {
            doLoad();
        }

        long l1 = System.currentTimeMillis();
        long l2 = l1 - l0;
        if(l2 > 1692000885184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void sendWinNotice() {
        long l0 = System.currentTimeMillis();
        if (winUrlsJson != null && isBiddingMode()) {

            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String price = BigDecimal.valueOf(getEcpm() * 100.0D).toString();
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            String encode = CipherUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), price);
            winUrlsJson = winUrlsJson.replace(pricePlaceholder, encode);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + winUrlsJson);
            NetRequest.builder(AdCoreConfig.getContext())
                    .url(winUrlsJson).success(response -> logBidCallback((String) response))
                    .fail(error -> logBidError(error))
                    .build()
                    .request();
        }
        long l1 = System.currentTimeMillis();
        long l2 = l1 - l0;
        if(l2 > 1692000885184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logBidCallback(String response) {
        long l0 = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l1 = System.currentTimeMillis();
        long l2 = l1 - l0;
        if(l2 > 1692000885184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logBidError(VolleyError error) {
        long l0 = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l1 = System.currentTimeMillis();
        long l2 = l1 - l0;
        if(l2 > 1692000885184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long l0 = System.currentTimeMillis();
        if (lossUrlsJson != null&&isBiddingMode()) {
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = 2;
            if(isTimeOut){
                status = 2000;
            }

            // loss reason code by the winning loader's source type
            int lossReason = 10001;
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

            int price = (int) (currentAd.getEcpm() * 100);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            String encode = CipherUtils.encrypt(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(price));
            lossUrlsJson = lossUrlsJson.replace(pricePlaceholder, encode).replace(timeoutPlaceholder, String.valueOf(status)).replace(sourceCodePlaceholder,String.valueOf(lossReason));
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossUrlsJson);
            NetRequest.builder(AdCoreConfig.getContext())
                    .url(lossUrlsJson).success(response -> logPriceCallback((String) response))
                    .fail(error -> logPriceError(error))
                    .build()
                    .request();
        }
        long l1 = System.currentTimeMillis();
        long l2 = l1 - l0;
        if(l2 > 1692000885184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logPriceCallback(String response) {
        long l0 = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) );
        long l1 = System.currentTimeMillis();
        long l2 = l1 - l0;
        if(l2 > 1692000885184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logPriceError(VolleyError error) {
        long l0 = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l1 = System.currentTimeMillis();
        long l2 = l1 - l0;
        if(l2 > 1692000885184L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
