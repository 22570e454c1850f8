/*
 * Contract for one reporter: it may turn an ad load or a show into a string result for the
 * callback.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * ECMP 上报接口
 */
public interface AdReporter {


    void reportEcpm(AdLoader adLoader, ReportCallback callback);

    void reportCount(ReportCallback callback);

    int getTypeCode();

    interface ReportCallback {
        void onResult(String result);
    }
}
