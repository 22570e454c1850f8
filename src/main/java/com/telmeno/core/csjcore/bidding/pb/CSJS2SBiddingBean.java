/*
 * Holds the CSJ server-to-server bid answer. Resp keeps the markup, price, status code and
 * description strings as final fields. It copies the win and loss notice URLs into protobuf
 * LazyStringArrayList instances, so the getters return ProtocolStringList. The outer class only
 * groups Resp and cannot be instantiated.
 */
package com.telmeno.core.csjcore.bidding.pb;

import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.ProtocolStringList;

import java.util.List;

/** The CSJ server-to-server bid as the CSJ loaders read it. */
public final class CSJS2SBiddingBean {

    private CSJS2SBiddingBean() {
    }

    /** The bid's answer: the ad markup that the SDK loads with, its price and the win / loss notice URLs. */
    public static final class Resp {
        private final String adm;
        private final String price;
        private final ProtocolStringList winNoticeUrlList;
        private final ProtocolStringList lossNoticeUrlList;
        private final String statusCode;
        private final String desc;

        public Resp(String adm, String price, List<String> winNoticeUrls, List<String> lossNoticeUrls,
                    String statusCode, String desc) {
            this.adm = adm;
            this.price = price;
            // The URLs are copied into new lists, so later changes to the caller's lists do not
            // reach this answer.
            this.winNoticeUrlList = new LazyStringArrayList();
            this.winNoticeUrlList.addAll(winNoticeUrls);
            this.lossNoticeUrlList = new LazyStringArrayList();
            this.lossNoticeUrlList.addAll(lossNoticeUrls);
            this.statusCode = statusCode;
            this.desc = desc;
        }

        public String getAdm() {
            return adm;
        }

        public String getPrice() {
            return price;
        }

        /**
         * These getters hand back the internal lists themselves, so a caller that changes a
         * returned list changes this answer too.
         */
        public ProtocolStringList getWinNoticeUrlList_2() {
            return winNoticeUrlList;
        }

        public ProtocolStringList getLossNoticeUrlList_2() {
            return lossNoticeUrlList;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getDesc() {
            return desc;
        }
    }
}
