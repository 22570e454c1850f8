/*
 * Data model of a bid request that fastjson maps to and from JSON through the JSONField name on
 * each public field. The top level holds the request id, impressions, app, device, currency list
 * and extension data. Each nested static class mirrors a nested JSON object. The JSON key decides
 * the wire format, so it may differ from the Java name, as with w and h on Device, and a field can
 * be renamed freely only if its annotation name stays.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * bidding 出价请求的实体类
 */
public class BidRequest {
    @JSONField(name = "id")
    public String id;

    @JSONField(name = "imp")
    public List<Imp> imp;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "cur")
    public List<String> cur;

    @JSONField(name = "ext")
    public BidExt ext;

    public static class Imp {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "tagid")
        public String tagid;
        @JSONField(name = "bidfloorcur")
        public String bidfloorcur;
        @JSONField(name = "video")
        public Video video;

        /**
         * w and h are primitive ints, so they read 0 when unset and are always written. The
         * durations are Integer, so an unset value stays null and fastjson leaves it out by
         * default.
         */
        public static class Video {
            /**
             * 视频宽度
             */
            @JSONField(name = "w")
            public int w;
            /**
             * 视频高度
             */
            @JSONField(name = "h")
            public int h;
            /**
             * 视频最小时长
             */
            @JSONField(name = "minduration")
            public Integer minduration;
            /**
             * 视频最大时长
             */
            @JSONField(name = "maxduration")
            public Integer maxduration;
        }
    }
    public static class App {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "name")
        public String name;
    }
    public static class Device {
        @JSONField(name = "ua")
        public String ua;

        /**
         * The Java names width and height map to the JSON keys w and h, so the annotation, not the
         * field name, fixes the key.
         */
        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        /**
         * Primitive int, so it reads 0 when the JSON has no connectiontype key.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "make")
        public String make;
        @JSONField(name = "model")
        public String model;
        @JSONField(name = "osv")
        public String osv;
        /**
         * Starts with a decoded default at construction, so a request parsed without an os key
         * keeps that value instead of null.
         */
        @JSONField(name = "os")
        public String os = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "devicetype")
        public String deviceType;
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "ext")
        public DeviceExt ext;
        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "android_id")
            public String androidId;
            @JSONField(name = "time_zone")
            public String timeZone;
        }
        public static class Geo {
            @JSONField(name = "lat")
            public String latitude;

            /**
             * The JSON key long is a Java keyword, so the field takes another name and relies on
             * the annotation for the key.
             */
            @JSONField(name = "long")
            public String longitude;

            @JSONField(name = "country")
            public String country;
        }
    }
    public static class BidExt {
        @JSONField(name = "buyer_id")
        public String buyerId;

        /**
         * The flags are Boolean rather than boolean, so an unset flag stays null and is omitted
         * instead of being sent as false.
         */
        @JSONField(name = "support_h265")
        public Boolean supportH265;

        @JSONField(name = "opensdk_ver")
        public String opensdkVer;

        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
    }
}
