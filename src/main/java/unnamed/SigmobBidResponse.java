/*
 * Holds a bid response read through fastjson: a bid id, groups of bids that each carry a price as
 * text plus notice and loss URLs, and an nbr string. The @JSONField names map the short JSON keys
 * to these fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SigmobBidResponse {

    public static class SeatBid {

        public static class Bid {

            @JSONField(name = "price")
            public String price;
            @JSONField(name = "nurl")
            public String noticeUrl;
            @JSONField(name = "lurl")
            public String lossUrl;
        }

        @JSONField(name = "bid")
        public List<Bid> bids;
    }

    @JSONField(name = "bidid")
    public String bidId;
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;
    @JSONField(name = "nbr")
    public String nbr;
}
