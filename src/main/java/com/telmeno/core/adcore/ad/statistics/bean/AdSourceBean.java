/*
 * Holds one ad source's request record in private fields that are only read, each through a plain
 * getter. The class declares no setter or constructor, so any field not otherwise assigned reads
 * as Java's default: 0 or 0.0 for the numbers, and null for the strings and for showInfo. Readers
 * should therefore expect null names and ids, and zeros where a value was never recorded.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

/** What the statistics record of one ad source's request in a position: its ids, price and the times of each step. */
public class AdSourceBean {
    private String sourceId;
    private String placementId;
    private String sourceName;
    private String sourceType;
    private double sourceEcpm;
    private int sourceFlag;
    private String sourceExtra;
    private String sourceExtra2;
    /**
     * The four take fields are primitive longs, so a step never timed reads 0, the same as a step
     * that took no time.
     */
    private long requestTake;
    private long loadTake;
    private long fillTake;
    private long cacheTake;
    /**
     * bidPrice and bidLevel are primitives too: a source with no bid reads 0.0 and 0, not null.
     */
    private double bidPrice;
    private int bidLevel;
    private String showSessionId;
    private long showTime;
    private long startTime;
    private long finishTime;
    private long failTime;
    private long readyTime;
    private long pendingTake;
    private int requestSeq;
    private String impressionId;
    private int fillCount;
    /**
     * priority is an int here, while StatisticsAdBean keeps its priority as a String.
     */
    private int priority;
    private JSONObject showInfo;

    public String getSourceId() {
        return sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public double getSourceEcpm() {
        return sourceEcpm;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }

    public String getSourceExtra() {
        return sourceExtra;
    }

    public String getSourceExtra2() {
        return sourceExtra2;
    }

    public long getRequestTake() {
        return requestTake;
    }

    public long getLoadTake() {
        return loadTake;
    }

    public long getFillTake() {
        return fillTake;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    public String getShowSessionId() {
        return showSessionId;
    }

    public long getShowTime() {
        return showTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getFailTime() {
        return failTime;
    }

    public long getReadyTime() {
        return readyTime;
    }

    public long getPendingTake() {
        return pendingTake;
    }

    public int getRequestSeq() {
        return requestSeq;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Returns the stored JSONObject itself, so a caller that edits it edits this record.
     */
    public JSONObject getShowInfo() {
        return showInfo;
    }
}
