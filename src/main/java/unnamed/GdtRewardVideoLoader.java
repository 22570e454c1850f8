/*
 * Loads reward video ads from the GDT SDK inside a mediation loader hierarchy, choosing between a
 * server-to-server bid and a direct load. When property is 5 and biddingMode is 1, loadAfterInit
 * gets a buyer id from the SDK and sends it through BiddingClient. The first bid's token, price
 * and notice URLs go to handleBidSuccess; a missing bid, a thrown error or a transport failure
 * moves the chain on through loadNext. In every other case it clears adm and bidPrice and calls
 * doLoad directly. Win and loss notices fill placeholders in the stored URL templates and send
 * them with NetRequest, and subclasses supply the client-side bidding reports.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.IAdStyle;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract base for the concrete GDT reward video loaders. Subclasses must implement
 * reportBiddingWin and reportBiddingLoss, which this class calls only for bidding that is not
 * server-to-server, and they call createRewardVideoAd, applyEcpmPrice and notifyShowFailed
 * themselves.
 */
public abstract class GdtRewardVideoLoader extends com.telmeno.core.adcore.ad.loader.BaseAdLoader
{
    /**
     * Placeholder tokens searched for in the win and loss URL templates. sendWinNotice replaces
     * only this first one, with the price in cents; sendTrackingRequest replaces all three, with
     * the price, a source string and a type code.
     */
    private static final String indexPlaceholder = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String valuePlaceholder = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String typePlaceholder = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Read once at construction, so a later change in AdLoaderConfig does not affect this loader.
     * The value 1 selects the server-to-server path in isBiddingModeS2s, loadAfterInit,
     * applyEcpmPrice, sendWinNotice and sendTrackingRequest.
     */
    protected final int biddingMode;
    /**
     * May still be null after the constructor, when neither the context nor the top activity
     * yields one; isSupportCache reports exactly that case.
     */
    protected Activity activity;

    /**
     * Passes every argument to the base loader unchanged, then captures the bidding mode and
     * resolves an activity for the SDK calls.
     */
    public GdtRewardVideoLoader(final Context context, final AdSource source, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener list, final AdWorkerParams adWorkerParams, final String s) {
        super(context, source, positionConfigItem, list, adWorkerParams, s);
        this.biddingMode = AdLoaderConfig.getInstance().getGdtBiddingMode();
        // The activity is taken from the given context first, and the current top activity is used
        // only when that lookup returns null.
        if ((this.activity = ActivityUtils.getActivityByContext(context)) == null) {
            this.activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * Returns true only when the captured biddingMode equals 1, whatever property holds; callers
     * that also need property 5 check it separately.
     */
    @Override
    protected boolean isBiddingModeS2s() {
        final long currentTimeMillis = System.currentTimeMillis();
        final int biddingMode = this.biddingMode;
        boolean b = true;
        if (biddingMode != 1) {
            b = false;
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(n);
            String s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
        return b;
    }

    /**
     * Picks one of three paths: a server-to-server bid (property 5 and biddingMode 1), a plain
     * load for property 5 with any other mode, or a plain load for any other property. The last
     * two paths do the same thing.
     */
    @Override
    protected void loadAfterInit() {
        final long currentTimeMillis = System.currentTimeMillis();
        if (this.property == 5) {
            if (this.biddingMode == 1) {
                // The buyer id is requested with an empty option map. An empty or null result
                // means no bid request can be built.
                final String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(buyerId)) {
                    // Without a buyer id the loader records the failure, hands over to the next
                    // loader in the chain and returns, so no bid request is sent and doLoad is not
                    // called.
                    this.loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    this.loadNext();
                    final long n = System.currentTimeMillis() - currentTimeMillis;
                    if (n > 1692000886040L) {
                        final StringBuilder append = new StringBuilder().append(n);
                        String s = StringDecoder.decode(new byte[] {}, new byte[] {});
                        System.out.println(append.append(s).toString());
                    }
                    return;
                }
                // Sends the app id, the position id and the buyer id. The callbacks below route
                // both the success and the failure results through
                // MainAndBackgroundHandlers.runOnMainThreadNow before any loader state is touched.
                BiddingClient.getInstance().requestBidding(this.getAppId2(), this.positionId, buyerId, new ResponseCallback<GDTS2SBiddingBean.Resp>() {
                    @Override
                    public void onSuccess(final GDTS2SBiddingBean.Resp response) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        this.processBidResponse((GDTS2SBiddingBean.Resp) response);
                        final long n = System.currentTimeMillis() - currentTimeMillis;
                        if (n > 1692000886040L) {
                            final StringBuilder append = new StringBuilder().append(n);
                            String s = StringDecoder.decode(new byte[] {}, new byte[] {});
                            System.out.println(append.append(s).toString());
                        }
                    }

                    // Only hops threads: all of the parsing and the timeout check take place in
                    // handleBidResponse once runOnMainThreadNow runs it.
                    public void processBidResponse(final GDTS2SBiddingBean.Resp bidResponse) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        MainAndBackgroundHandlers.runOnMainThreadNow(() -> this.handleBidResponse(bidResponse));
                        final long n = System.currentTimeMillis() - currentTimeMillis;
                        if (n > 1692000886040L) {
                            final StringBuilder duration = new StringBuilder().append(n);
                            String s = StringDecoder.decode(new byte[] {}, new byte[] {});
                            System.out.println(duration.append(s).toString());
                        }
                    }

                    // Turns a bid response into either handleBidSuccess or a failure with a reason
                    // code. Only the first bid of the first seat is looked at.
                    private void handleBidResponse(final GDTS2SBiddingBean.Resp resp) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        // A response that arrives after the loader has timed out is dropped:
                        // neither a success nor a failure is reported for it.
                        if (GdtRewardVideoLoader.this.isTimeOut) {
                            final long n = System.currentTimeMillis() - currentTimeMillis;
                            if (n > 1692000886040L) {
                                final StringBuilder append = new StringBuilder().append(n);
                                String s = StringDecoder.decode(new byte[] {}, new byte[] {});
                                System.out.println(append.append(s).toString());
                            }
                            return;
                        }
                        final String token = resp.getToken();
                        final List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                        // An empty seat list or an empty bid list skips straight to the failure
                        // report with code 504, unless the server sent a no-bid reason.
                        if (!seatbidList.isEmpty()) {
                            final List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                final GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    try {
                                        // The bid price arrives in cents and is turned into the
                                        // unit the loader uses: a price of 1250 becomes 12.5.
                                        final Double price = bid.getPrice() / 100.0;
                                        // Passes on the bid token, the converted price and the
                                        // bid's two notice URLs, then returns so the failure
                                        // report below is not reached.
                                        GdtRewardVideoLoader.this.handleBidSuccess(token, price, bid.getNurl(), bid.getLurl());
                                        final long n = System.currentTimeMillis() - currentTimeMillis;
                                        if (n > 1692000886040L) {
                                            final StringBuilder append = new StringBuilder().append(n);
                                            String s = StringDecoder.decode(new byte[] {}, new byte[] {});
                                            System.out.println(append.append(s).toString());
                                        }
                                        return;
                                    }
                                    catch (Exception e) {
                                        // falls through to the failure report below
                                    }
                                }
                            }
                        }
                        // no usable bid: report the server's no-bid reason code, 504 by default
                        String code = String.valueOf(504);
                        // The message starts from a fixed base text and gets a suffix only when
                        // the code matches one of the values tested below.
                        String message = StringDecoder.decode(new byte[] {}, new byte[] {});
                        // When the server supplies a no-bid reason, it replaces 504 as the
                        // reported code even if it matches none of the listed values, and in that
                        // case the message stays at its base text.
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            code = resp.getNbr();
                            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[] {}, new byte[] {});
                            }
                            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[] {}, new byte[] {});
                            }
                            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[] {}, new byte[] {});
                            }
                            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[] {}, new byte[] {});
                            }
                            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[] {}, new byte[] {});
                            }
                            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[] {}, new byte[] {});
                            }
                            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[] {}, new byte[] {});
                            }
                            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[] {}, new byte[] {});
                            }
                            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[] {}, new byte[] {});
                            }
                            else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[] {}, new byte[] {});
                            }
                        }
                        // Hands the failure to the main thread in the same way successes are
                        // handled, so the timeout check in onFailure runs there.
                        this.notifyFailureAsync(code, message);
                        final long n = System.currentTimeMillis() - currentTimeMillis;
                        if (n > 1692000886040L) {
                            final StringBuilder append = new StringBuilder().append(n);
                            String s = StringDecoder.decode(new byte[] {}, new byte[] {});
                            System.out.println(append.append(s).toString());
                        }
                    }

                    // Transport-level failures carry no no-bid reason, so they are always reported
                    // with code 504 and the callback's own message.
                    @Override
                    public void onFail(final String s) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        this.notifyFailureAsync(String.valueOf(504), s);
                        final long n = System.currentTimeMillis() - currentTimeMillis;
                        if (n > 1692000886040L) {
                            final StringBuilder append = new StringBuilder().append(n);
                            String s2 = StringDecoder.decode(new byte[] {}, new byte[] {});
                            System.out.println(append.append(s2).toString());
                        }
                    }

                    // Only hops threads; onFailure does the timeout check and the reporting.
                    private void notifyFailureAsync(final String s, final String s2) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        MainAndBackgroundHandlers.runOnMainThreadNow(() -> this.onFailure(s, s2));
                        final long n = System.currentTimeMillis() - currentTimeMillis;
                        if (n > 1692000886040L) {
                            final StringBuilder append = new StringBuilder().append(n);
                            String s3 = StringDecoder.decode(new byte[] {}, new byte[] {});
                            System.out.println(append.append(s3).toString());
                        }
                    }

                    // After a timeout nothing is reported. Otherwise the chain moves to the next
                    // loader, the code and message are recorded together, and a loss notice with
                    // type 4 is attempted.
                    private void onFailure(final String s, final String s2) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        if (GdtRewardVideoLoader.this.isTimeOut) {
                            final long n = System.currentTimeMillis() - currentTimeMillis;
                            if (n > 1692000886040L) {
                                final StringBuilder append = new StringBuilder().append(n);
                                String s3 = StringDecoder.decode(new byte[] {}, new byte[] {});
                                System.out.println(append.append(s3).toString());
                            }
                            return;
                        }
                        GdtRewardVideoLoader.this.loadNext();
                        GdtRewardVideoLoader.this.loadFailStat(s + StringDecoder.decode(new byte[] {}, new byte[] {}) + s2);
                        // An empty value and a price of 0 are passed on, so the price placeholder
                        // becomes an empty string. No request goes out if no loss URL template has
                        // been stored.
                        GdtRewardVideoLoader.this.sendTrackingRequest("", 0, 4);
                        final long n2 = System.currentTimeMillis() - currentTimeMillis;
                        if (n2 > 1692000886040L) {
                            final StringBuilder append2 = new StringBuilder().append(n2);
                            String s4 = StringDecoder.decode(new byte[] {}, new byte[] {});
                            System.out.println(append2.append(s4).toString());
                        }
                    }
                });
            }
            else {
                // Clearing adm and bidPrice means doLoad and applyEcpmPrice see no server bid left
                // from an earlier round.
                this.adm = null;
                this.bidPrice = null;
                this.doLoad();
            }
        }
        else {
            this.adm = null;
            this.bidPrice = null;
            this.doLoad();
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append2 = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s2 = null;
            s2 = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append2.append(s2).toString());
        }
    }
    
    /**
     * Sets the current source's eCPM in one of three ways. With property 5 and biddingMode 1 it
     * uses the stored bidPrice. With property 5 and any other mode it uses n in cents, so 1250
     * gives 12.5. With any other property it parses s.
     */
    protected void applyEcpmPrice(final int n, final String s) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (this.property == 5) {
            if (this.biddingMode == 1) {
                // A null bidPrice, as after the clearing done in loadAfterInit, leaves the eCPM
                // unchanged.
                if (this.bidPrice != null) {
                    this.setCurADSourceEcpmPrice(this.bidPrice);
                }
            }
            else if (n != -1) {
                this.setCurADSourceEcpmPrice(n / 100.0);
            }
        }
        else {
            // A null, empty or non-numeric s makes Double.valueOf throw; the exception is ignored
            // and the eCPM stays unchanged, while "3.2" sets it to 3.2.
            try {
                this.setCurADSourceEcpmPrice(Double.valueOf(s));
            }
            catch (Exception ex) {}
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s2 = null;
            s2 = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s2).toString());
        }
    }
    
    /**
     * The source type is worked out by AdSourceTypeResolver from this loader; this class adds no
     * logic of its own to it.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        final long currentTimeMillis = System.currentTimeMillis();
        final AdSourceType a = AdSourceTypeResolver.resolve(this);
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s = null;
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
        return a;
    }
    
    /**
     * Casts the source to GDTSource, so a loader built with any other source type throws
     * ClassCastException here. The value is the app id sent in the bid request.
     */
    public String getAppId2() {
        final long currentTimeMillis = System.currentTimeMillis();
        final String appId = ((GDTSource)this.getSource()).getAppId();
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s = null;
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
        return appId;
    }
    
    /**
     * Caching is offered only when an activity was resolved in the constructor; the activity is
     * not looked up again here.
     */
    @Override
    public boolean isSupportCache() {
        final long currentTimeMillis = System.currentTimeMillis();
        final boolean b = this.activity != null;
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s = null;
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
        return b;
    }
    
    /**
     * Every native render this loader produces is wrapped in an AdContainerWrapper around the
     * given render.
     */
    @Override
    protected NativeAdRender wrapperRender(final NativeAdRender g) {
        final long currentTimeMillis = System.currentTimeMillis();
        final AdContainerWrapper adContainerWrapper = new AdContainerWrapper(g);
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s = null;
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
        return adContainerWrapper;
    }
    
    /**
     * Every style this loader produces is wrapped in a TextViewStyleWrapper around the given
     * style.
     */
    @Override
    protected IAdStyle wrapperRender(final IAdStyle f) {
        final long currentTimeMillis = System.currentTimeMillis();
        final TextViewStyleWrapper textViewStyleWrapper = new TextViewStyleWrapper(f);
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s = null;
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
        return textViewStyleWrapper;
    }
    
    /**
     * Builds the SDK ad object and chooses the constructor from mutedConfig and the token s2. A
     * mutedConfig of 0 sends no flag, 1 sends false and any other value sends true. A non-empty s2
     * always uses the token constructor, which needs a flag, so true is sent when mutedConfig is
     * 0.
     */
    protected RewardVideoAD createRewardVideoAd(final Context context, final String s, final RewardVideoADListener rewardVideoADListener, final String s2) {
        final long currentTimeMillis = System.currentTimeMillis();
        Boolean b;
        if (this.mutedConfig == 0) {
            b = null;
        }
        else {
            // The mapping is traced as follows: with mutedConfig 1, the test is true and b is
            // false; with mutedConfig 2, b is true.
            b = !(this.mutedConfig == 1);
        }
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty((CharSequence)s2)) {
            if (b == null) {
                rewardVideoAD = new RewardVideoAD(context, s, rewardVideoADListener);
            }
            else {
                rewardVideoAD = new RewardVideoAD(context, s, rewardVideoADListener, (boolean)b);
            }
        }
        else if (b != null) {
            rewardVideoAD = new RewardVideoAD(context, s, rewardVideoADListener, (boolean)b, s2);
        }
        else {
            rewardVideoAD = new RewardVideoAD(context, s, rewardVideoADListener, true, s2);
        }
        final RewardVideoAD rewardVideoAD2 = rewardVideoAD;
        // Server-side reward verification is attached on every path, with the user id and custom
        // data built by the base loader, so all the reward callbacks carry the same identity.
        rewardVideoAD2.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(this.makeRewardCallbackUserid()).setCustomData(this.makeRewardCallbackExtraData()).build());
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s3 = null;
            s3 = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s3).toString());
        }
        return rewardVideoAD2;
    }
    
    /**
     * Reads a single entry from the extras map and stores it as the placement request id only when
     * it is a String. A null map, a missing key or a value of any other type leaves the statistics
     * bean unchanged.
     */
    protected void applyRequestExtras(final Map<String, Object> map) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (map != null) {
            final Object value = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (value instanceof String) {
                this.mStatisticsAdBean.setPlacementRequestId((String)value);
            }
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s = null;
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
    }
    
    /**
     * Copies the advertiser's app name, developer, package, description and title into the
     * statistics bean. Three of these come from the top-level object and two from a nested JSON
     * string inside it.
     */
    @Override
    protected void setAdvertisersEvent() {
        final long currentTimeMillis = System.currentTimeMillis();
        JSONObject mstatisticsAdBean = null;
        try {
            // A result that is not a JSONObject throws ClassCastException. The catch below handles
            // it, and nothing is copied because the holder is still null.
            final JSONObject jsonObject = (JSONObject)this.getAdvertisersInformation();
            if (jsonObject != null) {
                mstatisticsAdBean = new JSONObject();
                mstatisticsAdBean.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)jsonObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), (String)null));
                mstatisticsAdBean.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)jsonObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), (String)null));
                mstatisticsAdBean.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)jsonObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), (String)null));
                // The nested field is parsed as its own JSON object. If it is malformed, the three
                // values put before it are already held, so the finally block still copies those
                // and sets the other two to null.
                final JSONObject jsonObject2 = new JSONObject(jsonObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})));
                mstatisticsAdBean.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)jsonObject2.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), (String)null));
                mstatisticsAdBean.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)jsonObject2.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), (String)null));
            }
            else {
                mstatisticsAdBean = null;
            }
        }
        catch (Throwable obj) {
            obj.printStackTrace();
            // Errors are logged and swallowed, so a bad advertiser payload never stops the loader;
            // the finally block still copies whatever was collected.
            AppLogger.logError(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        finally {
            // Runs on success and after an error. optString with a null default means any field
            // that was absent is written as null rather than left unchanged.
            if (mstatisticsAdBean != null) {
                this.mStatisticsAdBean.setAdAppName(mstatisticsAdBean.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), (String)null));
                this.mStatisticsAdBean.setAdAppDeveloperName(mstatisticsAdBean.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), (String)null));
                this.mStatisticsAdBean.setAdAppPackageName(mstatisticsAdBean.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), (String)null));
                this.mStatisticsAdBean.setAdDesc(mstatisticsAdBean.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), (String)null));
                this.mStatisticsAdBean.setAdTitle(mstatisticsAdBean.optString(StringDecoder.decode(new byte[] {}, new byte[] {}), (String)null));
            }
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s = null;
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
    }
    
    /**
     * The base handling runs first. Only client-side bidding calls reportBiddingWin; a
     * server-to-server win is announced by sendWinNotice instead.
     */
    @Override
    protected void biddingECPMWin(final AdLoader adLoader) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMWin(adLoader);
        if (this.isBiddingMode() && !this.isBiddingModeS2s()) {
            this.reportBiddingWin();
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s = null;
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
    }
    
    /**
     * The base handling runs first. Only client-side bidding calls reportBiddingLoss, with a
     * reason string chosen by comparing the winner's source type with one specific type, and the
     * winner's price in cents.
     */
    @Override
    protected void biddingECPMLoss(final AdLoader adLoader) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (this.isBiddingMode() && !this.isBiddingModeS2s()) {
            String s = StringDecoder.decode(new byte[] {}, new byte[] {});
            if (adLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                s = StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            // The price in cents is truncated by the int cast: a winning eCPM of 12.345 reports
            // 1234.
            this.reportBiddingLoss(s, (int) (adLoader.getEcpm() * 100));
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s2 = null;
            s2 = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s2).toString());
        }
    }
    
    /**
     * Sends the win URL only for server-to-server bids whose template was stored. The price
     * placeholder becomes this loader's eCPM in cents, so 12.5 becomes "1250", and an eCPM of 0
     * becomes an empty string.
     */
    @Override
    protected void sendWinNotice() {
        final long currentTimeMillis = System.currentTimeMillis();
        if (this.winUrlsJson != null && this.property == 5 && this.biddingMode == 1) {
            // The filled URL is stored back into winUrlsJson, so a second call finds no
            // placeholder left and requests the same URL again.
            this.winUrlsJson = this.winUrlsJson.replace(GdtRewardVideoLoader.indexPlaceholder, (CharSequence)((getEcpm() == 0) ? "" : String.valueOf((int) (getEcpm() * 100))));
            ((NetRequest)NetRequest.builder(AdCoreConfig.getApplication()).url(this.winUrlsJson)
                    .success((Response.Listener<String>) response -> this.logBidResponse(response))
                    .fail((Response.ErrorListener) volleyError -> this.logBidError(volleyError)).build())
                    .request();
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s = null;
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
    }
    
    /**
     * Logs a fixed message; the response body is not used.
     */
    private void logBidResponse(final String s) {
        final long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(GdtRewardVideoLoader.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s2 = null;
            s2 = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s2).toString());
        }
    }
    
    /**
     * Logs a fixed message; the error details are not used.
     */
    private void logBidError(final VolleyError volleyError) {
        final long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(GdtRewardVideoLoader.AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s = null;
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
    }
    
    /**
     * Reports a loss to the winning ad: its source type as an MD5 hash, its eCPM in cents and type
     * code 1. currentAd must be set before this is called.
     */
    @Override
    protected void sendLossNotice() {
        final long currentTimeMillis = System.currentTimeMillis();
        this.sendTrackingRequest(FileHashUtils.stringMd5(this.currentAd.getSource().getSourceType()), (int) (this.currentAd.getEcpm() * 100), 1);
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s = null;
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
    }
    
    /**
     * Fills and sends the loss URL only for server-to-server bids whose loss template was stored.
     * n is the price in cents, with 0 written as an empty string, s is the source value and n2 is
     * the type code.
     */
    protected void sendTrackingRequest(final String s, final int n, final int n2) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (this.lossUrlsJson != null && this.property == 5 && this.biddingMode == 1) {
            // The filled URL replaces the template in lossUrlsJson. Once one notice has gone out,
            // for example from onFailure, a later call finds no placeholders and sends the first
            // notice's values again.
            this.lossUrlsJson = this.lossUrlsJson.replace(GdtRewardVideoLoader.indexPlaceholder, (CharSequence)((n == 0) ? "" : String.valueOf(n))).replace(GdtRewardVideoLoader.valuePlaceholder, (CharSequence)s).replace(GdtRewardVideoLoader.typePlaceholder, (CharSequence)String.valueOf(n2));
            AppLogger.logDebug(GdtRewardVideoLoader.AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.lossUrlsJson);
            ((NetRequest)NetRequest.builder(AdCoreConfig.getApplication()).url(this.lossUrlsJson)
                    .success((Response.Listener<String>) response -> this.logTrackingResponse(response))
                    .fail((Response.ErrorListener) volleyError -> this.logTrackingError(volleyError)).build())
                    .request();
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s2 = null;
            s2 = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s2).toString());
        }
    }
    
    /**
     * Logs a fixed message; the response body is not used.
     */
    private void logTrackingResponse(final String s) {
        final long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(GdtRewardVideoLoader.AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s2 = null;
            s2 = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s2).toString());
        }
    }
    
    /**
     * Logs a fixed message; the error details are not used.
     */
    private void logTrackingError(final VolleyError volleyError) {
        final long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logDebug(GdtRewardVideoLoader.AD_LOG_TAG + StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s = null;
            s = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s).toString());
        }
    }
    
    /**
     * A listener that implements IExtendedAdListener gets the code and message as an ErrorInfo. A
     * plain listener gets the call with no arguments, and a null listener gets nothing.
     */
    protected void notifyShowFailed(final int n, final String s) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (this.adListener != null) {
            if (this.adListener instanceof IExtendedAdListener) {
                ((IExtendedAdListener)this.adListener).onAdShowFailed(new ErrorInfo(n, s));
            }
            else {
                this.adListener.onAdShowFailed();
            }
        }
        final long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1692000886040L) {
            final StringBuilder append = new StringBuilder().append(currentTimeMillis2 - currentTimeMillis);
            String s2 = null;
            s2 = StringDecoder.decode(new byte[] {}, new byte[] {});
            System.out.println(append.append(s2).toString());
        }
    }
    
    /**
     * Called only for client-side bidding losses, with the reason string and the winner's price in
     * cents.
     */
    protected abstract void reportBiddingLoss(final String p0, final int p1);
    
    /**
     * Called only for client-side bidding wins, after the base class has handled the win.
     */
    protected abstract void reportBiddingWin();
    
    /**
     * The same values appear as bare literals in this class: 5 in the property checks, 1 in the
     * bidding mode and loss type, 4 in the failure tracking type and -1 as the skipped price in
     * applyEcpmPrice.
     */
    public interface AdCode
    {
        public static final int CODE_FIVE = 5;
        public static final int CODE_FOUR = 4;
        public static final int CODE_MINUS_ONE = -1;
        public static final int CODE_ONE = 1;
        public static final int CODE_THREE = 3;
        public static final int CODE_TWO = 2;
    }
}
