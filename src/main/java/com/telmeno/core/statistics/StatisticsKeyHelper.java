package com.telmeno.core.statistics;

import com.telmeno.core.base.common.ad.SceneAdPath;

/** Statistics keys of the pages that scene ads open. */
public class StatisticsKeyHelper {

    /** The key of a page: its URL with the entrance and source of the scene ad that opened it. */
    public static String buildKey(String url, SceneAdPath path) {
        return url + "|" + path.getActivityEntrance() + "|" + path.getActivitySource();
    }
}
