/*
 * Data model that fastjson fills from a bid response: a token, a list of seat bids that each hold
 * bids, and nbr. Each bid carries its price as a string, plus the win and loss notice URLs.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse {
    @JSONField(name = "token")
    public String token;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatbid;

    @JSONField(name = "nbr")
    public String nbr;

    public static class SeatBid {

        @JSONField(name = "bid")
        public List<Bid> bid;

        public static class Bid {
            @JSONField(name = "price")
            public String price;
            // 竞价成功回传
            @JSONField(name = "nurl")
            public String nurl;
            // 竞价失败回传
            @JSONField(name = "lurl")
            public String lurl;
        }
    }

}
