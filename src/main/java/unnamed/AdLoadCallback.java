/*
 * Receives a loaded position config, or an error code with diagnostic text on failure.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置加载回调接口。
 */
public interface AdLoadCallback {
    void onConfigLoaded(PositionConfigBean config);
    void onLoadFailed(int errorCode, String diagnosticMsg);
}
