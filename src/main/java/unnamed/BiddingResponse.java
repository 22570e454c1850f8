/*
 * Bidding reply mapped by fastjson, holding a request id and the upstream reply with its list of
 * bids. Every value, including the eCPM figures, is kept as a String, so callers must parse any
 * numbers themselves.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BiddingResponse {
    @JSONField(name = "requestId")
    public String requestId;
    /**
     * If the key is absent from the JSON, fastjson leaves this field, and every field below it,
     * null.
     */
    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;

    public static class KsOriginResponse {

        @JSONField(name = "llsid")
        public String llsid;
        @JSONField(name = "extra")
        public String extra;
        @JSONField(name = "result")
        public String result;
        @JSONField(name = "errorMsg")
        public String errorMsg;
        /**
         * Can be null or empty when nothing was bid, so check it before indexing.
         */
        @JSONField(name = "adBids")
        public List<AdBid> adBids;
        @JSONField(name = "egid")
        public String egid;
        @JSONField(name = "impAdInfo")
        public String impAdInfo;
        @JSONField(name = "cookie")
        public String cookie;

        /**
         * One bid, with its price values and the notice URLs to call on a win or a loss.
         */
        public static class AdBid {
            @JSONField(name = "ecpm")
            public String ecpm;
            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;
            @JSONField(name = "lossNoticeUrl")
            public String lossNoticeUrl;
            @JSONField(name = "bidEcpm")
            public String bidEcpm;
            @JSONField(name = "creativeId")
            public String creativeId;
        }
    }
}
