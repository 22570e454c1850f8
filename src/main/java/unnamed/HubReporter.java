/*
 * Entry points callers use to fan events out to all reporters.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 广告 上报的 聚合接口
 */
public interface HubReporter {
    void reportEcpm(AdLoader adLoader);

    void reportCount();
}
