package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * 带数据回调的广告监听器。
 */
public interface AdDataListener extends IAdListener {
    /**
     * 广告数据回调。
     * @param data 广告数据实体
     */
    void onDataLoaded(Object data);
}
