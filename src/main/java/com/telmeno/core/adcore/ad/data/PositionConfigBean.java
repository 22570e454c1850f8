/*
 * A mutable bean with no logic of its own: every field is reached only through its getter and
 * setter, and lists are stored and returned as given, so callers share the same list. Unset
 * strings and lists stay null, the item's numbers default to 0, and useIcon defaults to false.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/** The server's configuration of one ad position: the ad sources to try, in order. */
public class PositionConfigBean {
    private String positionId;
    /**
     * Returned as the same list that was set, and null until setAdConfig is called.
     */
    private List<PositionConfigItem> adConfig;
    /**
     * These three limit fields are kept as set; this bean applies no limit itself.
     */
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /** One ad source of a position: the SDK's slot id, the source, the kind of ad and its price. */
    public static class PositionConfigItem {
        /**
         * AdLoader takes this as its positionId, which is the slot it requests and reports in its
         * statistics.
         */
        private String adId;
        private String sourceType;
        private int adType;
        /**
         * Copied into AdLoader's positionType and into its statistics bean.
         */
        private int adPositionType;
        private int adStyle;
        /**
         * AdLoader treats a value of 5 as bidding mode; in that mode a price the source reports
         * replaces ecpm.
         */
        private int property;
        /**
         * The configured price that AdLoader.getEcpm falls back to when the source reported none,
         * for example 12.5 here gives 12.5 until a bid price is set; it is 0 when absent.
         */
        private double ecpm;
        private boolean useIcon;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }
    }
}
