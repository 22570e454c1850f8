/*
 * Fans each ad-load or show event out to a fixed set of reporters, each in its own background
 * task. Every reporter gets a callback that forwards the result string, with that reporter's type
 * code, to the device-activation manager as an attribution event. The hub is a lazily built
 * singleton. Its reporter list is filled once in the constructor and only read afterwards. A
 * reporter that never calls its callback for an event produces no attribution event for it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdReporterHub implements HubReporter {

    private final List<AdReporter> providers = new ArrayList<>();

    /**
     * This list order is the order tasks are submitted, not a promised completion order.
     * AdRevenueTracker is shared as its own singleton, while the other reporters are created with
     * this hub, so their stored state loads once with the singleton.
     */
    private AdReporterHub() {
        providers.add(AdRevenueTracker.getInstance());
        providers.add(new EcpmAccumulator());
        providers.add(new PositionTypeReporter());
        providers.add(new EcpmReporter());
        providers.add(new PositionCounter());
        providers.add(new ShowCountReporter());
    }

    // 获取AdReporterHub的实例
    public static AdReporterHub getInstance() {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        AdReporterHub instance = InstanceHolder.getInstanceHolder();

        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884426L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return instance;
    }

    // 单例模式的实现
    private static class InstanceHolder {
        /**
         * Created on first access of the holder class; JVM class initialisation makes that
         * creation happen once, even with concurrent callers.
         */
        private static final AdReporterHub INSTANCE = new AdReporterHub();

        static AdReporterHub getInstanceHolder() {
            return INSTANCE;
        }
    }

    @Override
    public void reportEcpm(final AdLoader adLoader) {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();

        // A null loader is dropped here, before any reporter sees it; EcpmAccumulator dereferences
        // the loader without its own check.
        if (adLoader == null) {
            // 记录方法执行的耗时，并在超过一定阈值时打印
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1692000884426L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        for (final AdReporter provider : providers) {
            // Each reporter is submitted as a separate task rather than being run inline in this
            // loop.
            CachedThreadExecutor.runInBackground(() -> reportEcpmTo(provider, adLoader));
        }
        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884426L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    // 向具体的AdReporter报告ECPM信息
    private void reportEcpmTo(AdReporter reporter, AdLoader adLoader) {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();
        // The anonymous callback captures reporter, so the event carries the type code of
        // whichever reporter produced the result.
        reporter.reportEcpm(adLoader, new AdReporter.ReportCallback() {
            @Override
            public void onResult(String result) {
                // 记录进入方法的时间戳
                long startTime = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().reportAttributionEvent(reporter.getTypeCode(), result);
                // 记录方法执行的耗时，并在超过一定阈值时打印
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1692000884425L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884426L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void reportCount() {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();
        // Counting takes no input, so unlike the eCPM path there is no null check; each reporter
        // decides for itself whether a show is counted.
        for (final AdReporter provider : providers) {
            CachedThreadExecutor.runInBackground(() -> reportCountTo(provider));
        }
        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884426L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    // 向具体的AdReporter报告广告展示次数
    private void reportCountTo(AdReporter reporter) {
        // 记录进入方法的时间戳
        long startTime = System.currentTimeMillis();
        reporter.reportCount(new AdReporter.ReportCallback() {
            @Override
            public void onResult(String result) {
                // 记录进入方法的时间戳
                long startTime = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().reportAttributionEvent(reporter.getTypeCode(), result);
                // 记录方法执行的耗时，并在超过一定阈值时打印
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1692000884425L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // 记录方法执行的耗时，并在超过一定阈值时打印
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1692000884426L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
