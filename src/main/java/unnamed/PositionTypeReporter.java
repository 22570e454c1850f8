/*
 * Reports the converted eCPM of each ad load whose position type is 5. The value goes straight to
 * the callback, with no accumulation and no check on attribution age. Conversion goes through
 * AdRevenueTracker.emitDecimal, whose result arrives in reportEcpmResult. Show counts produce
 * nothing here.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class PositionTypeReporter implements AdReporter {
    private static final String tag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    @Override
    public void reportEcpm(AdLoader adLoader, ReportCallback callback) {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        // Guards against null even though the hub already drops null loaders.
        if (adLoader == null) {
            // 记录方法执行的耗时，并在超过一定阈值时打印
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1692000884427L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // Any other position type returns without calling the callback, so no event is sent; the
        // literal 5 equals ReporterTypes.TYPE_POSITION.
        if (adLoader.getPositionType() == 5) {
            final String positionId = adLoader.getPositionId();
            // positionId is read now, so the conversion callback needs only the captured id and
            // the converted value.
            AdRevenueTracker.getInstance().emitDecimal(adLoader.getEcpm(), decimal -> reportEcpmResult(positionId, callback, decimal));
        }

        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884427L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Static because it uses no instance state; callback must be non-null, which holds when called
     * through the hub.
     */
    private static void reportEcpmResult(final String positionId, final ReportCallback callback, BigDecimal decimal) {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        AppLogger.logDebug(tag, StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId);
        AppLogger.logDebug(tag, StringDecoder.decode(new byte[]{},
                new byte[]{}) + decimal.toString());
        // The decimal's toString form is reported as is, unrounded, unlike the three-decimal ARPU
        // in EcpmAccumulator.
        callback.onResult(decimal.toString());

        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884427L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * No-op: counting never calls the callback here.
     */
    @Override
    public void reportCount(ReportCallback callback) {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884427L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 计算类型、ECPM 上报类型
     */
    @Override
    public int getTypeCode() {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884427L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Results from this reporter are tagged with code 6.
        return ReporterTypes.TYPE_ECPM_REPORT;
    }
}
