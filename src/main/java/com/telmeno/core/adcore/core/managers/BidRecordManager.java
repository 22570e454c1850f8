package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** The last shown ad's price and source per position type, which the Baidu loaders pass on with their requests. */
public class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();
    private final ArrayMap<Integer, ArrayMap<String, String>> records = new ArrayMap<>();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void recordShow(AdLoader loader) {
        ArrayMap<String, String> record = new ArrayMap<>();
        record.put("ecpm", String.valueOf(loader.getEcpm()));
        record.put("source", loader.getSource() != null ? loader.getSource().getSourceType() : null);
        records.put(loader.getPositionType(), record);
    }

    /** The record of the position type, or null when no ad of it was shown yet. */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        return records.get(positionType);
    }
}
