/*
 * Defines the GDT bid messages at runtime rather than from generated classes: one FileDescriptor
 * is built from type and field declarations, and each nested class wraps a DynamicMessage of the
 * matching type. Request-side classes (Req, Ext, App, Imp, Video, Device, Geo, DeviceExt) expose
 * just builders, which start from a cached empty instance and set fields by name. Answer-side
 * classes (Resp, SeatBid, Bid) expose getters that read fields by name and cast to the declared
 * type. Setter and getter names must match the strings declared in FILE.
 */
package com.telmeno.core.gdtcore.bidding.pb;

import static com.telmeno.core.base.net.proto.bean.ProtoBean.field;
import static com.telmeno.core.base.net.proto.bean.ProtoBean.type;

import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;
import com.telmeno.core.base.net.proto.bean.ProtoBean;

import java.util.List;

/**
 * The GDT server-to-server bid (protobuf): the request (the app, the slot to fill, the device and the SDK's buyer id)
 * and the answer (the token the SDK loads the ad with, and the seat bids with price and win/loss notice URLs).
 */
public final class GDTS2SBiddingBean {
    /**
     * Short aliases so the declarations below fit on a line.
     */
    private static final Type STRING = Type.TYPE_STRING;
    private static final Type INT = Type.TYPE_INT32;
    /**
     * Message-typed fields name their type (Req.imp is Imp, Resp.seatbid is SeatBid), and each
     * such type is declared here too. The boolean marks a repeated field: true only for imp in
     * Req, seatbid in Resp and bid in SeatBid. Device's ext is a DeviceExt, a different type from
     * Req's Ext; field names are scoped to their message.
     */
    private static final FileDescriptor FILE = ProtoBean.file("gdtbidding",
            type("Req", field("ext", "Ext", false), field("app", "App", false), field("imp", "Imp", true),
                    field("device", "Device", false)),
            type("Ext", field("buyer_id", STRING)),
            type("App", field("id", STRING), field("bundle", STRING), field("name", STRING)),
            type("Imp", field("bidfloorcur", STRING), field("tagid", STRING), field("video", "Video", false)),
            type("Video", field("h", INT), field("w", INT)),
            type("Device", field("ua", STRING), field("h", INT), field("w", INT), field("connectiontype", INT),
                    field("ifa", STRING), field("make", STRING), field("model", STRING), field("osv", STRING),
                    field("os", STRING), field("devicetype", STRING), field("language", STRING),
                    field("geo", "Geo", false), field("ext", "DeviceExt", false)),
            type("Geo", field("country", STRING)),
            type("DeviceExt", field("oaid", STRING), field("android_id", STRING)),
            type("Resp", field("token", STRING), field("seatbid", "SeatBid", true), field("nbr", STRING)),
            type("SeatBid", field("bid", "Bid", true)),
            type("Bid", field("price", Type.TYPE_DOUBLE), field("nurl", STRING), field("lurl", STRING)));

    /**
     * Holds only the descriptor and nested types, so it is never instantiated.
     */
    private GDTS2SBiddingBean() {
    }

    /**
     * Looks up a declared message type by name in FILE and returns its empty message; every
     * DEFAULT_INSTANCE below is made this way.
     */
    private static DynamicMessage empty(String type) {
        return DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName(type));
    }

    public static final class Req extends ProtoBean<Req> {
        /**
         * The cached empty Req that each Builder starts from, so fields never set keep protobuf
         * defaults.
         */
        private static final Req DEFAULT_INSTANCE = new Req(empty("Req"));

        private Req(DynamicMessage message) {
            // Req::new gives the base class a way to turn a DynamicMessage into a Req.
            super(message, Req::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBean.Builder<Req> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setExt(Ext value) {
                set("ext", value);
                return this;
            }

            public Builder setApp(App value) {
                set("app", value);
                return this;
            }

            /**
             * imp is repeated, so each call appends another slot instead of replacing one; bidding
             * on two slots means calling addImp twice.
             */
            public Builder addImp(Imp value) {
                add("imp", value);
                return this;
            }

            public Builder setDevice(Device value) {
                set("device", value);
                return this;
            }
        }
    }

    public static final class Ext extends ProtoBean<Ext> {
        private static final Ext DEFAULT_INSTANCE = new Ext(empty("Ext"));

        private Ext(DynamicMessage message) {
            super(message, Ext::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBean.Builder<Ext> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setBuyerId(String value) {
                set("buyer_id", value);
                return this;
            }
        }
    }

    public static final class App extends ProtoBean<App> {
        private static final App DEFAULT_INSTANCE = new App(empty("App"));

        private App(DynamicMessage message) {
            super(message, App::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBean.Builder<App> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setId(String value) {
                set("id", value);
                return this;
            }

            public Builder setBundle(String value) {
                set("bundle", value);
                return this;
            }

            public Builder setName(String value) {
                set("name", value);
                return this;
            }
        }
    }

    public static final class Imp extends ProtoBean<Imp> {
        private static final Imp DEFAULT_INSTANCE = new Imp(empty("Imp"));

        private Imp(DynamicMessage message) {
            super(message, Imp::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBean.Builder<Imp> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setBidfloorcur(String value) {
                set("bidfloorcur", value);
                return this;
            }

            public Builder setTagid(String value) {
                set("tagid", value);
                return this;
            }

            public Builder setVideo(Video value) {
                set("video", value);
                return this;
            }
        }
    }

    public static final class Video extends ProtoBean<Video> {
        private static final Video DEFAULT_INSTANCE = new Video(empty("Video"));

        private Video(DynamicMessage message) {
            super(message, Video::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBean.Builder<Video> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * h and w are int32 in both Video and Device, so these setters take an int.
             */
            public Builder setH(int value) {
                set("h", value);
                return this;
            }

            public Builder setW(int value) {
                set("w", value);
                return this;
            }
        }
    }

    public static final class Device extends ProtoBean<Device> {
        private static final Device DEFAULT_INSTANCE = new Device(empty("Device"));

        private Device(DynamicMessage message) {
            super(message, Device::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBean.Builder<Device> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setUa(String value) {
                set("ua", value);
                return this;
            }

            public Builder setH(int value) {
                set("h", value);
                return this;
            }

            public Builder setW(int value) {
                set("w", value);
                return this;
            }

            /**
             * Declared int32, so the connection type is passed as a number, while devicetype below
             * is a string.
             */
            public Builder setConnectiontype(int value) {
                set("connectiontype", value);
                return this;
            }

            public Builder setIfa(String value) {
                set("ifa", value);
                return this;
            }

            public Builder setMake(String value) {
                set("make", value);
                return this;
            }

            public Builder setModel(String value) {
                set("model", value);
                return this;
            }

            public Builder setOsv(String value) {
                set("osv", value);
                return this;
            }

            public Builder setOs(String value) {
                set("os", value);
                return this;
            }

            /**
             * A string here, because devicetype is declared TYPE_STRING, unlike connectiontype and
             * the sizes.
             */
            public Builder setDevicetype(String value) {
                set("devicetype", value);
                return this;
            }

            public Builder setLanguage(String value) {
                set("language", value);
                return this;
            }

            public Builder setGeo(Geo value) {
                set("geo", value);
                return this;
            }

            /**
             * Sets Device's own ext, which holds oaid and android_id, not the buyer id kept in
             * Req's Ext.
             */
            public Builder setExt(DeviceExt value) {
                set("ext", value);
                return this;
            }
        }
    }

    public static final class Geo extends ProtoBean<Geo> {
        private static final Geo DEFAULT_INSTANCE = new Geo(empty("Geo"));

        private Geo(DynamicMessage message) {
            super(message, Geo::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBean.Builder<Geo> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setCountry(String value) {
                set("country", value);
                return this;
            }
        }
    }

    public static final class DeviceExt extends ProtoBean<DeviceExt> {
        private static final DeviceExt DEFAULT_INSTANCE = new DeviceExt(empty("DeviceExt"));

        private DeviceExt(DynamicMessage message) {
            super(message, DeviceExt::new);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends ProtoBean.Builder<DeviceExt> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setOaid(String value) {
                set("oaid", value);
                return this;
            }

            public Builder setAndroidId(String value) {
                set("android_id", value);
                return this;
            }
        }
    }

    public static final class Resp extends ProtoBean<Resp> {
        private static final Resp DEFAULT_INSTANCE = new Resp(empty("Resp"));

        private Resp(DynamicMessage message) {
            super(message, Resp::new);
        }

        /**
         * The empty answer type, for code that needs to start from a Resp with nothing set.
         */
        public static Resp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getToken() {
            // The cast holds because token is declared TYPE_STRING.
            return (String) get("token");
        }

        public List<SeatBid> getSeatbidList() {
            // seatbid is repeated; SeatBid's empty instance tells the base class which wrapper to
            // build for each element.
            return getList("seatbid", SeatBid.DEFAULT_INSTANCE);
        }

        /** The no-bid reason code. */
        public String getNbr() {
            return (String) get("nbr");
        }
    }

    public static final class SeatBid extends ProtoBean<SeatBid> {
        private static final SeatBid DEFAULT_INSTANCE = new SeatBid(empty("SeatBid"));

        private SeatBid(DynamicMessage message) {
            super(message, SeatBid::new);
        }

        /**
         * Same pattern one level down: each element comes back wrapped as a Bid.
         */
        public List<Bid> getBidList() {
            return getList("bid", Bid.DEFAULT_INSTANCE);
        }
    }

    public static final class Bid extends ProtoBean<Bid> {
        private static final Bid DEFAULT_INSTANCE = new Bid(empty("Bid"));

        private Bid(DynamicMessage message) {
            super(message, Bid::new);
        }

        /** The price in cents. */
        public double getPrice() {
            // Casts to Double because price is TYPE_DOUBLE; the value is then unboxed to a
            // primitive.
            return (Double) get("price");
        }

        public String getNurl() {
            return (String) get("nurl");
        }

        public String getLurl() {
            return (String) get("lurl");
        }
    }
}
