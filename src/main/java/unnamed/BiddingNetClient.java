package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CSJ server-to-server bid: the SDK's bidding token and the slot go to the ad server (the host setting) as a
 * {@link BiddingRequest}; its answer ({@link BidResponse}: the ad markup, price and notice URLs) reaches the callback
 * as a {@link CSJS2SBiddingBean.Resp}, a failed request as its message.
 */
public final class BiddingNetClient extends BaseNetController {
    private static final String TAG = "BiddingNetClient";
    private static volatile BiddingNetClient instance;

    private BiddingNetClient() {
        super(AdCoreConfig.getContext());
    }

    public static BiddingNetClient getInstance() {
        if (instance == null) {
            synchronized (BiddingNetClient.class) {
                if (instance == null) {
                    instance = new BiddingNetClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServiceName() {
        return "";
    }

    public void requestBidding(String bidToken, String sceneAdId, String positionId,
                               ResponseCallback<CSJS2SBiddingBean.Resp> callback) {
        BiddingRequest request = new BiddingRequest();
        request.sdkToken = bidToken;
        BiddingRequest.AdImpInfo impInfo = new BiddingRequest.AdImpInfo();
        impInfo.posId = positionId;
        request.adImpInfo = Collections.singletonList(impInfo);
        JSONObject body;
        try {
            body = new JSONObject(JSON.toJSONString(request));
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
            return;
        }
        AppLogger.logDebug(TAG, sceneAdId + " bids for " + positionId);
        requestBuilder().url(buildUrl("")).json(body).method(Request.Method.POST)
                .success(response -> callback.onSuccess(toResp(JSON.parseObject(response.toString(), BidResponse.class))))
                .fail(error -> callback.onFail(error.getMessage()))
                .build().request();
    }

    /** The answer's markup and first price, with the win and loss URLs of all its bids. */
    private static CSJS2SBiddingBean.Resp toResp(BidResponse answer) {
        String price = null;
        List<String> winUrls = new ArrayList<>();
        List<String> lossUrls = new ArrayList<>();
        if (answer.seatbid != null) {
            for (BidResponse.SeatBid seatBid : answer.seatbid) {
                if (seatBid.bid == null) {
                    continue;
                }
                for (BidResponse.SeatBid.Bid bid : seatBid.bid) {
                    if (price == null) {
                        price = bid.price;
                    }
                    if (bid.nurl != null) {
                        winUrls.add(bid.nurl);
                    }
                    if (bid.lurl != null) {
                        lossUrls.add(bid.lurl);
                    }
                }
            }
        }
        return new CSJS2SBiddingBean.Resp(answer.token, price, winUrls, lossUrls, answer.nbr, null);
    }
}
