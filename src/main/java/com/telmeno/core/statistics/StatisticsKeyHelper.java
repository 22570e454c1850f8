package com.telmeno.core.statistics;

import com.telmeno.core.base.common.ad.SceneAdPath;

/** The key a scene page's statistics go under: the page's URL with the ad's entrance and source. */
public class StatisticsKeyHelper {

    public static String buildKey(String url, SceneAdPath path) {
        return url + "|" + path.getActivityEntrance() + "|" + path.getActivitySource();
    }
}
