/*
 * Reports an ad loader's eCPM for position types 4 and 6 only. reportEcpm filters the loader and
 * passes its eCPM to the AdRevenueTracker singleton's emitDecimal, together with a lambda. When
 * that lambda runs, it calls the private overload, which logs the position id and value and then
 * hands the value's string form to the callback. reportCount does nothing, and getTypeCode
 * identifies this reporter with code 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmReporter implements AdReporter {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void reportEcpm(AdLoader adLoader, final ReportCallback callback) {
        long start = System.currentTimeMillis();
        try {
            // 判空
            if (adLoader == null) {
                return;
            }
            // 检查广告位类型
            int positionType = adLoader.getPositionType();
            // Any other type ends the call without touching the callback. For example, type 5
            // produces no report at all.
            if (positionType != 6
                    && positionType != 4) {
                return;
            }
            // The callback is reached only through emitDecimal and the lambda, so whether and when
            // it fires is up to the tracker.
            AdRevenueTracker.getInstance().emitDecimal(adLoader.getEcpm(),
                    value -> reportEcpm(adLoader, callback, value));
        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884427L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * The value must be non-null because toString is called on it. The callback gets BigDecimal's
     * plain toString, which can use exponent form: new BigDecimal("1E+3") gives "1E+3".
     */
    private static void reportEcpm(AdLoader adLoader,
                                   ReportCallback callback,
                                   BigDecimal value) {
        long start = System.currentTimeMillis();
        try {
            String id = adLoader.getPositionId();
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + id);
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + value.toString());
            callback.onResult(value.toString());
        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884427L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void reportCount(ReportCallback callback) {
        long start = System.currentTimeMillis();
        try {

        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884427L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public int getTypeCode() {
        long start = System.currentTimeMillis();
        try {
            // Code 7 separates this reporter from PositionCounter, which returns 5.
            return 7;
        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884427L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
