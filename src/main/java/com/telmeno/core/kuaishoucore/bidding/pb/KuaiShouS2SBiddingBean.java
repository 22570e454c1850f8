/*
 * Declares the Kuaishou bid messages in one runtime FileDescriptor and wraps each DynamicMessage
 * type in a small class. Req and AdImpInfo are built from cached empty instances. Resp unwraps to
 * KsOriginResponse, whose AdBids list can be read. Through toBuilder, an AdBids element can be
 * replaced by index, and a bid's bidEcpm and winNoticeUrl can be changed. Setters and getters look
 * fields up by the names declared in FILE.
 */
package com.telmeno.core.kuaishoucore.bidding.pb;

import static com.telmeno.core.base.net.proto.bean.ProtoBean.field;
import static com.telmeno.core.base.net.proto.bean.ProtoBean.type;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;
import com.telmeno.core.base.net.proto.bean.ProtoBean;

import java.util.List;

/**
 * Kuaishou's server-side bidding messages: the request (the SDK's bid token and the slot ids) and the answer (the
 * origin response of Kuaishou with its bids: price, win and loss notice URLs).
 */
public final class KuaiShouS2SBiddingBean {
    /**
     * adImpInfo and adBids are the repeated fields. posId, bidEcpm and ecpm are int64, so their
     * accessors use long; result is int32.
     */
    private static final FileDescriptor FILE = ProtoBean.file("ksbidding",
            type("Req", field("sdkToken", Type.TYPE_STRING), field("adImpInfo", "AdImpInfo", true)),
            type("AdImpInfo", field("posId", Type.TYPE_INT64)),
            type("Resp", field("ksOriginResponse", "KsOriginResponse", false)),
            type("KsOriginResponse", field("result", Type.TYPE_INT32), field("errorMsg", Type.TYPE_STRING),
                    field("adBids", "AdBids", true)),
            type("AdBids", field("bidEcpm", Type.TYPE_INT64), field("ecpm", Type.TYPE_INT64),
                    field("winNoticeUrl", Type.TYPE_STRING), field("lossNoticeUrl", Type.TYPE_STRING)));

    private KuaiShouS2SBiddingBean() {
    }

    private static DynamicMessage empty(String type) {
        return DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName(type));
    }

    public static final class Req extends ProtoBean<Req> {
        private static final Req DEFAULT_INSTANCE = new Req(empty("Req"));

        private Req(DynamicMessage message) {
            super(message, Req::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBean.Builder<Req> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setSdkToken(String value) {
                set("sdkToken", value);
                return this;
            }

            /**
             * adImpInfo is repeated, so each call appends one more slot.
             */
            public Builder addAdImpInfo(AdImpInfo value) {
                add("adImpInfo", value);
                return this;
            }
        }
    }

    public static final class AdImpInfo extends ProtoBean<AdImpInfo> {
        private static final AdImpInfo DEFAULT_INSTANCE = new AdImpInfo(empty("AdImpInfo"));

        private AdImpInfo(DynamicMessage message) {
            super(message, AdImpInfo::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBean.Builder<AdImpInfo> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Takes a long because posId is declared TYPE_INT64.
             */
            public Builder setPosId(long value) {
                set("posId", value);
                return this;
            }
        }
    }

    public static final class Resp extends ProtoBean<Resp> {
        private static final Resp DEFAULT_INSTANCE = new Resp(empty("Resp"));

        private Resp(DynamicMessage message) {
            super(message, Resp::new);
        }

        public static Resp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public KsOriginResponse getKsOriginResponse() {
            // Wraps the nested message in a new KsOriginResponse on every call, without caching
            // it.
            return new KsOriginResponse((DynamicMessage) get("ksOriginResponse"));
        }
    }

    public static final class KsOriginResponse extends ProtoBean<KsOriginResponse> {
        /**
         * Unlike the other types it keeps no DEFAULT_INSTANCE; it is reached through
         * Resp.getKsOriginResponse, and its builder starts from the wrapped message.
         */
        private KsOriginResponse(DynamicMessage message) {
            super(message, KsOriginResponse::new);
        }

        public int getResult() {
            // Casts to Integer because result is declared TYPE_INT32.
            return (Integer) get("result");
        }

        public String getErrorMsg() {
            return (String) get("errorMsg");
        }

        public List<AdBids> getAdBidsList() {
            return getList("adBids", AdBids.DEFAULT_INSTANCE);
        }

        public AdBids getAdBids(int index) {
            // An index outside the list throws IndexOutOfBoundsException from List.get, so check
            // getAdBidsList().size() first.
            return getAdBidsList().get(index);
        }

        @Override
        public Builder toBuilder() {
            // Returns a builder seeded with this message's current fields, so an edit keeps
            // everything else as it was.
            return new Builder(this);
        }

        public static final class Builder extends ProtoBean.Builder<KsOriginResponse> {
            private Builder(KsOriginResponse from) {
                // Copies the wrapped message into a DynamicMessage.Builder; protobuf messages are
                // immutable, so the original is never changed.
                super(from.getDefaultInstanceForType(), from.message.toBuilder());
            }

            /**
             * Replaces the element at index in the repeated adBids, for example with a bid whose
             * bidEcpm was changed through its own toBuilder.
             */
            public Builder setAdBids(int index, AdBids value) {
                set("adBids", index, value);
                return this;
            }
        }
    }

    public static final class AdBids extends ProtoBean<AdBids> {
        private static final AdBids DEFAULT_INSTANCE = new AdBids(empty("AdBids"));

        private AdBids(DynamicMessage message) {
            super(message, AdBids::new);
        }

        public long getBidEcpm() {
            // bidEcpm and ecpm are separate int64 fields; only bidEcpm has a setter.
            return (Long) get("bidEcpm");
        }

        public long getEcpm() {
            return (Long) get("ecpm");
        }

        public String getWinNoticeUrl() {
            return (String) get("winNoticeUrl");
        }

        public String getLossNoticeUrl() {
            return (String) get("lossNoticeUrl");
        }

        @Override
        public Builder toBuilder() {
            return new Builder(this);
        }

        public static final class Builder extends ProtoBean.Builder<AdBids> {
            private Builder(AdBids from) {
                // Starts from a copy of this bid, so setting bidEcpm or winNoticeUrl leaves ecpm
                // and lossNoticeUrl as they were.
                super(from.getDefaultInstanceForType(), from.message.toBuilder());
            }

            public Builder setBidEcpm(long value) {
                set("bidEcpm", value);
                return this;
            }

            public Builder setWinNoticeUrl(String value) {
                set("winNoticeUrl", value);
                return this;
            }
        }
    }
}
