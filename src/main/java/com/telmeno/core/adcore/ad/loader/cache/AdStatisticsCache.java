package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Statistics of shown ads by their ad log id, for requests that credit an ad (coins for a reward video). */
public class AdStatisticsCache {
    private static final AdStatisticsCache INSTANCE = new AdStatisticsCache();
    private final Map<String, StatisticsAdBean> beans = new ConcurrentHashMap<>();

    public static AdStatisticsCache getInstance() {
        return INSTANCE;
    }

    public StatisticsAdBean getStatisticsAdBean(String adLogId) {
        return adLogId == null ? null : beans.get(adLogId);
    }
}
