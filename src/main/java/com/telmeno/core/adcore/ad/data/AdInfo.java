package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/** What the app may know of a loaded ad: its kind, source, request id and eCPM. */
public class AdInfo {
    private AdSourceType adSourceType;
    private String sourceId;
    private String requestId;
    private double ecpm;

    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /** The SDK's request id; "" for a source that gives none (its Kotlin callers read it as a non-null String). */
    public String getRequestId() {
        return requestId != null ? requestId : "";
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getDescription() {
        return adSourceType + " " + sourceId + " " + ecpm + " " + requestId;
    }
}
