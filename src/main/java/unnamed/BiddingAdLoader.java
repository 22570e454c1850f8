/*
 * Loads one server-to-server bid ad through the TTAdSdk library on top of BaseAdLoader, and
 * reports bid, win and loss results to URL lists returned by a bid server. In bidding mode,
 * loadAfterInit asks BiddingNetClient for a bid using the subclass's getBidId. The response's
 * markup lands in adm, and its price and notice URL lists go to handleBidSuccess. Any failure goes
 * through handleBidFailureAsync, which moves on to the next source, records stats and fires loss
 * notices. Outside bidding mode the load goes straight to doLoad. buildAdSlot later combines adm,
 * the screen or container size and the configureAdSlot hook into the AdSlot the SDK loads with;
 * bid results that arrive after the inherited isTimeOut flag is set are dropped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BiddingAdLoader extends BaseAdLoader {
    /**
     * Markup from the latest bid response, assigned in handleBidResponse. prepareAdm may rewrite a
     * price token inside it, and buildAdSlot passes it to withBid only when it is non-empty.
     */
    protected String adm;
    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder. This class never
     * assigns it, so it keeps Java's default of false unless a subclass or caller sets it.
     */
    protected boolean renderControl;

    protected BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener IAdListener, AdWorkerParams params, String adTag) {
        super(context, adSource, configItem, IAdListener, params, adTag);
    }

    @Override
    protected void prepareAdm() {
        long startTime = System.currentTimeMillis();
        // The D literals force floating-point division, so the fraction survives even if rawPrice
        // is an integer type. A rawPrice of 150000 becomes 150000 / 1000 = 150, then 150 / 100 =
        // 1.5.
        double price = this.rawPrice / 1000.0D / 100.0D;
        // Unless the global AdLoaderConfig flag disables the rewrite, String.replace swaps every
        // occurrence of a fixed token in adm for the converted price, for example "1.5". Both
        // branches log the scene ad id and the position id, and only the first branch also logs
        // the price.
        if (!AdLoaderConfig.getInstance().isAdmPriceReplaceDisabled()) {
            this.adm = this.adm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(price));
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The base prepareAdm runs only after the rewrite, so it already sees adm with the price
        // filled in.
        super.prepareAdm();
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds the request for a single ad. The starting sizes come from the app screen: pixels for
     * the image size and px2dp-converted values for the express view size. The slot also carries
     * deep-link support, the reward callback user id and extra data, and vertical orientation.
     */
    protected AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        int widthPx = ScreenUtils.getAppScreenWidth();
        int heightPx = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(widthPx, heightPx)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(widthPx),
                        SizeUtils.px2dp(heightPx))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL);

        // The hook runs before render control and bid markup are applied. A subclass override can
        // therefore adjust the common settings, but the steps below still run after it.
        configureAdSlot(builder);

        if (this.renderControl) {
            builder.supportRenderControl();
        }
        // Null or empty markup, which is the case whenever no bid response has set adm, leaves the
        // slot as a plain request without bid data.
        if (!TextUtils.isEmpty(this.adm)) {
            builder.withBid(this.adm);
        }

        // Only splash ads that have params get this adjustment. A container with positive width
        // and height replaces the screen size with its own pixel size and its dp equivalent. A
        // width or height of 0, as Android reports for a view not yet laid out, falls back to the
        // same screen values set above. A null container leaves the screen size untouched.
        if (getAdSourceType() == AdSourceType.SPLASH && this.params != null) {
            ViewGroup bannerContainer = this.params.getBannerContainer();
            if (bannerContainer != null) {
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(containerWidth),
                            SizeUtils.px2dp(containerHeight));
                } else {
                    builder.setImageAcceptedSize(widthPx, heightPx);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(widthPx),
                            SizeUtils.px2dp(heightPx));
                }
            }
        }

        AdSlot adSlot = builder.build();
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Overridable hook called by buildAdSlot. When the AdLoaderConfig prime-rit flag is on, it
     * copies the inherited targetCSJPrimeId and randomCsjSeqId into the builder. Otherwise it
     * leaves the builder unchanged. Both branches log positionId, and the first also logs the two
     * values it applies.
     */
    protected void configureAdSlot(AdSlot.Builder builder) {

        long startTime = System.currentTimeMillis();
        if (AdLoaderConfig.getInstance().isCsjPrimeRitEnabled()) {
            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.randomCsjSeqId);
            builder.setPrimeRit(this.targetCSJPrimeId).setAdloadSeq(this.randomCsjSeqId);
        } else {
            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call asks TTAdSdk's ad manager for a fresh TTAdNative bound to this loader's context;
     * nothing is cached here.
     */
    protected TTAdNative createAdNative2() {
        long startTime = System.currentTimeMillis();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this.context);
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ttAdNative;
    }

    /**
     * Unconditionally tells the base loader that this source supports eCPM calculation.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void sendWinNotice() {
        long startTime = System.currentTimeMillis();
        // Win notices need both a non-null winUrlsJson and bidding mode. The string is parsed as a
        // JSON array of URL strings, the same form handleBidResponse produces with
        // JSON.toJSONString. A null parse result sends nothing. Unlike loss notices, each URL is
        // requested exactly as given, with no token substitution.
        if (this.winUrlsJson != null && isBiddingMode()) {
            List<String> urls = JSON.parseArray(this.winUrlsJson, String.class);
            if (urls != null) {
                for (String winUrl : urls) {
                    ((NetRequest) NetRequest.builder(AdCoreConfig.getContext()).url(winUrl).success((Response.Listener<String>) response -> {
                        this.onWinNoticeSuccess(response);
                    }).fail((Response.ErrorListener) error -> {
                        this.onWinNoticeError(error);
                    }).build()).request();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response body is ignored; a debug log line is the only effect.
     */
    private void onWinNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Volley error is not inspected; a debug log line is the only effect.
     */
    private void onWinNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long startTime = System.currentTimeMillis();
        // Loss notices need both a non-null lossUrlsJson and bidding mode. winSourceName stays
        // empty unless currentAd is set and its source type matches one of six fixed names.
        if (this.lossUrlsJson != null && isBiddingMode()) {
            String winSourceName = "";
            if (this.currentAd != null) {
                String sourceType = this.currentAd.getSource().getSourceType();
                int sourceIndex = -1;
                // The hash picks a candidate case, and equals then confirms it, because different
                // strings can share a hashCode. A confirmed match yields an index from 0 to 5. Any
                // other type leaves -1, so none of the branches below fire and the winner name
                // stays empty.
                switch (sourceType.hashCode()) {
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 5;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 4;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 0;
                        }
                        break;
                    case 72581929:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 1;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 2;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            sourceIndex = 3;
                        }
                        break;
                    default:
                        break;
                }
                // Each index selects a fixed name string that the loss URLs report as the winning
                // source.
                if (sourceIndex == 0) {
                    winSourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceIndex == 1) {
                    winSourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceIndex == 2) {
                    winSourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceIndex == 3) {
                    winSourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceIndex == 4) {
                    winSourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceIndex == 5) {
                    winSourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            List<String> lossUrlList = JSON.parseArray(this.lossUrlsJson, String.class);
            if (lossUrlList != null) {
                for (String lossUrl : lossUrlList) {
                    // Three tokens are filled in order: the first with a fixed string, the second
                    // with bidPrice, and the third with winSourceName. Each result is reassigned
                    // to lossUrl, so all three edits apply to the same URL. A token that is absent
                    // leaves the URL unchanged. Example: with a bidPrice of 1.5 and no currentAd,
                    // the price token becomes "1.5" and the winner token becomes empty.
                    lossUrl = lossUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    lossUrl = lossUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.bidPrice));
                    lossUrl = lossUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), winSourceName);
                    AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(this.bidPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSourceName);
                    ((NetRequest) NetRequest.builder(AdCoreConfig.getContext()).url(lossUrl).success((Response.Listener<String>) response -> {
                        this.onLossNoticeSuccess(response);
                    }).fail((Response.ErrorListener) error -> {
                        this.onLossNoticeError(error);
                    }).build()).request();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response body is ignored; this only logs success under the tagged log name.
     */
    private void onLossNoticeSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error is not inspected; this only logs the failure under the tagged log name.
     */
    private void onLossNoticeError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTime = System.currentTimeMillis();
        super.biddingS2sHadLoadGetNoAD();
        List<String> lossUrlList = JSON.parseArray(this.lossUrlsJson, String.class);
        if (lossUrlList != null) {
            for (String lossUrl : lossUrlList) {
                String reportLossUrl = lossUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reportLossUrl);
                ((NetRequest) NetRequest.builder(AdCoreConfig.getContext()).url(reportLossUrl).success((Response.Listener<String>) response -> {
                    this.onNoAdReportSuccess(response);
                }).fail((Response.ErrorListener) error -> {
                    this.onNoAdReportError(error);
                }).build()).request();
            }
        }
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response body is ignored; this only logs.
     */
    private void onNoAdReportSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error is not inspected; this only logs.
     */
    private void onNoAdReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAfterInit() {

        long startTime = System.currentTimeMillis();
        // Three paths. A missing bid id fails at once. A present bid id starts a bid request whose
        // callback finishes the load later. Non-bidding mode loads directly.
        if (isBiddingMode()) {
            // A null or empty id from getBidId is reported as failure code 504 through the same
            // async failure route as network errors. The method then returns without any network
            // call.
            if (TextUtils.isEmpty(getBidId())) {
                this.handleBidFailureAsync(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                // 计算方法耗时，可以使用long类型
                long timeElapsed = endTime - startTime;
                // 判断方法耗时是否超出指定阈值
                if (timeElapsed > 1692000886007L) {
                    System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                // The bid request carries the bid id, sceneAdId and positionId. Its result arrives
                // later through this callback, so loadAfterInit returns before the bid is known.
                BiddingNetClient.getInstance().requestBidding(this.getBidId(), this.sceneAdId, this.positionId, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {

                        long startTime = System.currentTimeMillis();
                        // Here this refers to the anonymous callback, so onBidResponse and
                        // handleBidResponse are its own methods, and loader state is reached
                        // through BiddingAdLoader.this. The cast requires the delivered object to
                        // be a Resp; any other type throws ClassCastException.
                        this.onBidResponse((CSJS2SBiddingBean.Resp) o);
                        long endTime = System.currentTimeMillis();
                        // 计算方法耗时，可以使用long类型
                        long timeElapsed = endTime - startTime;
                        // 判断方法耗时是否超出指定阈值
                        if (timeElapsed > 1692000886007L) {
                            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void onBidResponse(CSJS2SBiddingBean.Resp resp) {

                        long startTime = System.currentTimeMillis();
                        // Handling is passed to MainAndBackgroundHandlers.runOnMainThreadNow
                        // rather than done directly in the callback, the same route failures take
                        // through handleBidFailureAsync.
                        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
                            this.handleBidResponse(resp);
                        });
                        long endTime = System.currentTimeMillis();
                        // 计算方法耗时，可以使用long类型
                        long timeElapsed = endTime - startTime;
                        // 判断方法耗时是否超出指定阈值
                        if (timeElapsed > 1692000886007L) {
                            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void handleBidResponse(CSJS2SBiddingBean.Resp resp) {
                        long startTime = System.currentTimeMillis();
                        // Once the loader has timed out, the response is ignored entirely: adm is
                        // not updated, and neither success nor failure is reported.
                        if (BiddingAdLoader.this.isTimeOut) {
                            long endTime = System.currentTimeMillis();
                            // 计算方法耗时，可以使用long类型
                            long timeElapsed = endTime - startTime;
                            // 判断方法耗时是否超出指定阈值
                            if (timeElapsed > 1692000886007L) {
                                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        } else {
                            // adm is overwritten before any check, so a failed response with empty
                            // markup still replaces the previous value.
                            BiddingAdLoader.this.adm = resp.getAdm();

                            try {
                                // Success needs non-empty markup and a price that parses as a
                                // double. The win and loss URL lists are serialized to JSON array
                                // strings, the form that sendWinNotice and sendLossNotice parse
                                // back. The return skips the failure report below.
                                if (!TextUtils.isEmpty(BiddingAdLoader.this.adm)) {
                                    Double bidPrice = Double.parseDouble(String.valueOf(resp.getPrice()));
                                    ProtocolStringList winUrls = resp.getWinNoticeUrlList_2();
                                    ProtocolStringList lossUrls = resp.getLossNoticeUrlList_2();
                                    BiddingAdLoader.this.handleBidSuccess(BiddingAdLoader.this.adm, bidPrice, JSON.toJSONString(winUrls), JSON.toJSONString(lossUrls));
                                    long endTime = System.currentTimeMillis();
                                    // 计算方法耗时，可以使用long类型
                                    long timeElapsed = endTime - startTime;
                                    // 判断方法耗时是否超出指定阈值
                                    if (timeElapsed > 1692000886007L) {
                                        System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }
                            } catch (Exception e) {
                                // 解析失败时按竞价失败处理
                            }

                            // Reached when the markup is empty or any Exception is thrown inside
                            // the try, such as an unparseable price or an error raised inside
                            // handleBidSuccess. The failure uses the response's status code, and
                            // its description unless that is empty, in which case a fixed message
                            // is used.
                            String errorCode = String.valueOf(resp.getStatusCode());
                            String errorMsg = resp.getDesc();
                            BiddingAdLoader.this.handleBidFailureAsync(errorCode, TextUtils.isEmpty(errorMsg) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : errorMsg);
                            long endTime = System.currentTimeMillis();
                            // 计算方法耗时，可以使用long类型
                            long timeElapsed = endTime - startTime;
                            // 判断方法耗时是否超出指定阈值
                            if (timeElapsed > 1692000886007L) {
                                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {

                        long startTime = System.currentTimeMillis();
                        // Transport failures are always reported as code 504, with the callback's
                        // message passed through unchanged.
                        BiddingAdLoader.this.handleBidFailureAsync(String.valueOf(504), errorMessage);
                        long endTime = System.currentTimeMillis();
                        // 计算方法耗时，可以使用long类型
                        long timeElapsed = endTime - startTime;
                        // 判断方法耗时是否超出指定阈值
                        if (timeElapsed > 1692000886007L) {
                            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        } else {
            // Outside bidding mode there is no bid request and no adm, so the load starts straight
            // away.
            this.doLoad();
        }
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared entry for the missing bid id, network failure and unusable response cases. It hands
     * handleBidFailure to runOnMainThreadNow, mirroring how successful responses are handled.
     */
    private void handleBidFailureAsync(String errorCode, String errorMsg) {
        long startTime = System.currentTimeMillis();
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
            this.handleBidFailure(errorCode, errorMsg);
        });
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleBidFailure(String errorCode, String errorMsg) {

        long startTime = System.currentTimeMillis();
        // A timed-out loader ignores late failures. Otherwise the order is: loadNext first, so the
        // next source starts; then loadFailStat with the code, a fixed separator and the message,
        // for example "504" + separator + message; and finally loss notices, which still apply
        // their own lossUrlsJson and bidding-mode checks.
        if (this.isTimeOut) {
            long endTime = System.currentTimeMillis();
            // 计算方法耗时，可以使用long类型
            long timeElapsed = endTime - startTime;
            // 判断方法耗时是否超出指定阈值
            if (timeElapsed > 1692000886007L) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            this.loadNext();
            this.loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
            this.sendLossNotice();
            long endTime = System.currentTimeMillis();
            // 计算方法耗时，可以使用long类型
            long timeElapsed = endTime - startTime;
            // 判断方法耗时是否超出指定阈值
            if (timeElapsed > 1692000886007L) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * A null map does nothing. Two ids are looked up by fixed keys and both are logged even when
     * absent, since string concatenation prints null as "null". Only String values are stored in
     * mStatisticsAdBean, so a missing key or a non-String value leaves the bean's field as it was.
     */
    protected void applyRequestIds(Map<String, Object> requestIds) {

        long startTime = System.currentTimeMillis();
        if (requestIds != null) {
            Object placementRequestId = requestIds.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object csjRequestId = requestIds.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementRequestId);
            AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + csjRequestId);
            if (placementRequestId instanceof String) {
                this.mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }

            if (csjRequestId instanceof String) {
                this.mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }
        }
        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {

        long startTime = System.currentTimeMillis();

        // jo stays null unless the advertiser information is a JSONObject containing a fixed key.
        // Any other object type makes the cast throw, and that is handled by the Throwable branch.
        JSONObject jo = null;
        try {
            JSONObject advertisers = (JSONObject) this.getAdvertisersInformation();
            if (advertisers != null && advertisers.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // One field holds JSON text that is parsed into jo, with a fixed default when the
                // field is absent. Two more fields are then copied from the outer object into jo.
                // With org.json, putting a null value removes the key instead of storing null.
                jo = new JSONObject(advertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisers.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
            }
        } catch (Throwable e) {
            // Because Throwable is caught, errors as well as exceptions land here. The failure is
            // logged, and the class name of getAdInstance() is recorded only when it is non-null.
            // The base version returns null, so this records a name only when a subclass overrides
            // it.
            AppLogger.logError((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.getAdInstance() != null) {
                this.mStatisticsAdBean.setAdReflectionAbnormalClassName(this.getAdInstance().getClass().getName());
            }
        } finally {
            // The finally block runs after a failure too. If jo was created before a later put
            // threw, the partly filled jo still supplies the five statistics fields. Any key that
            // is missing yields null for its field.
            if (jo != null) {
                this.mStatisticsAdBean.setAdAppName(jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
                this.mStatisticsAdBean.setAdAppDeveloperName(jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
                this.mStatisticsAdBean.setAdAppPackageName(jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
                this.mStatisticsAdBean.setAdDesc(jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
                this.mStatisticsAdBean.setAdTitle(jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null));
            }
        }

        long endTime = System.currentTimeMillis();
        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;
        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Supplies the id used for the bid request. A null or empty value makes a bidding-mode load
     * fail with code 504.
     */
    protected abstract String getBidId();

    /**
     * Returns null here. Subclasses can override it to expose their ad object, which
     * setAdvertisersEvent uses only to record its class name when reading advertiser details
     * fails.
     */
    protected Object getAdInstance() {

        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();

        // 计算方法耗时，可以使用long类型
        long timeElapsed = endTime - startTime;

        // 判断方法耗时是否超出指定阈值
        if (timeElapsed > 1692000886007L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return null;
    }
}
