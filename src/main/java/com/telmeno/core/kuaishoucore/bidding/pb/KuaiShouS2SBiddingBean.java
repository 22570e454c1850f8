package com.telmeno.core.kuaishoucore.bidding.pb;

import static com.telmeno.core.base.net.proto.bean.DynamicBean.field;
import static com.telmeno.core.base.net.proto.bean.DynamicBean.message;
import static com.telmeno.core.base.net.proto.bean.DynamicBean.schema;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.telmeno.core.base.net.proto.bean.DynamicBean;

import java.util.List;

/**
 * Kuaishou's server-side bidding messages: the request (the SDK's bid token and the slot ids) and the answer (the
 * origin response of Kuaishou with its bids: price, win and loss notice URLs).
 */
public final class KuaiShouS2SBiddingBean {
    private static final String PKG = "kuaishoucore.bidding";
    private static final Descriptors.FileDescriptor SCHEMA = schema(PKG,
            message("Req", field(1, "sdkToken", Type.TYPE_STRING), field(2, "adImpInfo", "." + PKG + ".AdImpInfo", true)),
            message("AdImpInfo", field(1, "posId", Type.TYPE_INT64)),
            message("Resp", field(1, "ksOriginResponse", "." + PKG + ".KsOriginResponse", false)),
            message("KsOriginResponse", field(1, "result", Type.TYPE_INT32), field(2, "errorMsg", Type.TYPE_STRING),
                    field(3, "adBids", "." + PKG + ".AdBids", true)),
            message("AdBids", field(1, "bidEcpm", Type.TYPE_INT64), field(2, "ecpm", Type.TYPE_INT64),
                    field(3, "winNoticeUrl", Type.TYPE_STRING), field(4, "lossNoticeUrl", Type.TYPE_STRING)));

    private KuaiShouS2SBiddingBean() {
    }

    private static Descriptors.Descriptor type(String name) {
        return SCHEMA.findMessageTypeByName(name);
    }

    public static final class Req extends DynamicBean<Req, Req.Builder> {
        private Req(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(type("Req")));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicBean.Builder<Req, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(builder, Req::new, Builder::new);
            }

            public Builder setSdkToken(String sdkToken) {
                return set("sdkToken", sdkToken);
            }

            public Builder addAdImpInfo(AdImpInfo adImpInfo) {
                return add("adImpInfo", adImpInfo);
            }
        }
    }

    public static final class AdImpInfo extends DynamicBean<AdImpInfo, AdImpInfo.Builder> {
        private AdImpInfo(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(type("AdImpInfo")));
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicBean.Builder<AdImpInfo, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(builder, AdImpInfo::new, Builder::new);
            }

            public Builder setPosId(long posId) {
                return set("posId", posId);
            }
        }
    }

    public static final class Resp extends DynamicBean<Resp, Resp.Builder> {
        private Resp(DynamicMessage message) {
            super(message);
        }

        public static Resp getDefaultInstance() {
            return new Resp(DynamicMessage.getDefaultInstance(type("Resp")));
        }

        public KsOriginResponse getKsOriginResponse() {
            return new KsOriginResponse((DynamicMessage) get("ksOriginResponse"));
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder(DynamicMessage.newBuilder(type("Resp")));
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicBean.Builder<Resp, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(builder, Resp::new, Builder::new);
            }
        }
    }

    public static final class KsOriginResponse extends DynamicBean<KsOriginResponse, KsOriginResponse.Builder> {
        private KsOriginResponse(DynamicMessage message) {
            super(message);
        }

        public int getResult() {
            return (Integer) get("result");
        }

        public String getErrorMsg() {
            return (String) get("errorMsg");
        }

        public List<AdBids> getAdBidsList() {
            return list("adBids", AdBids::new);
        }

        public AdBids getAdBids(int index) {
            return get("adBids", index, AdBids::new);
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder(DynamicMessage.newBuilder(type("KsOriginResponse")));
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicBean.Builder<KsOriginResponse, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(builder, KsOriginResponse::new, Builder::new);
            }

            public Builder setAdBids(int index, AdBids adBids) {
                return set("adBids", index, adBids);
            }
        }
    }

    public static final class AdBids extends DynamicBean<AdBids, AdBids.Builder> {
        private AdBids(DynamicMessage message) {
            super(message);
        }

        public long getBidEcpm() {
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
        public Builder newBuilderForType() {
            return new Builder(DynamicMessage.newBuilder(type("AdBids")));
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicBean.Builder<AdBids, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(builder, AdBids::new, Builder::new);
            }

            public Builder setBidEcpm(long bidEcpm) {
                return set("bidEcpm", bidEcpm);
            }

            public Builder setWinNoticeUrl(String winNoticeUrl) {
                return set("winNoticeUrl", winNoticeUrl);
            }
        }
    }
}
