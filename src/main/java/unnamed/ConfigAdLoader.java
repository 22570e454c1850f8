/*
 * Turns a position's loaded ad configuration into a single ad id for an AdIdCallback. A non-empty
 * config yields the first item's ad id; a null or empty config, or a load failure, becomes a
 * failure that is replaced by overrideAdId when one is set. Results are delivered through
 * MainAndBackgroundHandlers.runOnMainThreadNow, and load failures are also reported to
 * StatisticsManager. setLogTag and setOverrideAdId take effect for results handled after the call,
 * since the tag is read at logging time and the override when the failure runnable runs.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public final class ConfigAdLoader implements AdLoadCallback {
    /**
     * May be null; results are then logged, and load failures still reported, but delivered to no
     * one.
     */
    private final AdIdCallback callback;
    private String logTag;
    /**
     * When non-empty, any failure reaches the callback as a resolved id instead of onLoadFailed.
     */
    private String overrideAdId;
    private final String positionId;

    public ConfigAdLoader(String positionId, AdIdCallback callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean positionConfigBean) {
        long time = System.currentTimeMillis();

        // A null bean, a null config list and an empty list all count as failure, passed on with
        // code -1.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) {
            AppLogger.logError(this.logTag, this.positionId + StringDecoder.decode(new byte[]{},new byte[]{}));
            dispatchFailure(-1, StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            AppLogger.logDebug(this.logTag, this.positionId + StringDecoder.decode(new byte[]{},new byte[]{}));
            // Only index 0 is used and later items are ignored; the element is cast to
            // PositionConfigItem, so another element type would throw ClassCastException.
            final String adId = ((PositionConfigBean.PositionConfigItem) positionConfigBean.getAdConfig().get(0)).getAdId();
            if (this.callback != null) {
                // The override is not consulted here: a configured id always takes precedence over
                // overrideAdId.
                MainAndBackgroundHandlers.runOnMainThreadNow(new Runnable() {
                    @Override
                    public void run() {
                        long time = System.currentTimeMillis();

                        ConfigAdLoader.this.callback.onAdIdResolved(adId);

                        time = System.currentTimeMillis() - time;
                        if(time>1692000884291L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                });
            }
        }
        time = System.currentTimeMillis() - time;
        if(time>1692000884291L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onLoadFailed(int code, String message) {
        long time = System.currentTimeMillis();

        AppLogger.logError(this.logTag, this.positionId + message);
        // Each load failure is reported with the fixed value 3, the position id and the message
        // before dispatch, even when callback is null.
        com.telmeno.core.statistics.StatisticsManager.getInstance(com.telmeno.core.adcore.core.AdCoreConfig.getApplication()).reportAdError(3, this.positionId, "", "", message);
        dispatchFailure(code, message);

        time = System.currentTimeMillis() - time;
        if(time>1692000884291L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private void dispatchFailure(final int code, final String message) {
        long time = System.currentTimeMillis();

        // With no callback there is nothing to notify, so the method returns after the timing
        // lines.
        if (this.callback == null) {
            time = System.currentTimeMillis() - time;
            if(time>1692000884291L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        MainAndBackgroundHandlers.runOnMainThreadNow(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();

                // Decided when the runnable runs: with overrideAdId "abc", a failure with code 5
                // reaches the callback as onAdIdResolved("abc") and onLoadFailed is not called; a
                // null or empty override forwards code and message unchanged.
                if (TextUtils.isEmpty(ConfigAdLoader.this.overrideAdId)) {
                    ConfigAdLoader.this.callback.onLoadFailed(code, message);
                } else {
                    ConfigAdLoader.this.callback.onAdIdResolved(ConfigAdLoader.this.overrideAdId);
                }

                time = System.currentTimeMillis() - time;
                if(time>1692000884291L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        time = System.currentTimeMillis() - time;
        if(time>1692000884291L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void setLogTag(String logTag) {
        long time = System.currentTimeMillis();

        this.logTag = logTag;

        time = System.currentTimeMillis() - time;
        if(time>1692000884291L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void setOverrideAdId(String overrideAdId) {
        long time = System.currentTimeMillis();

        this.overrideAdId = overrideAdId;

        time = System.currentTimeMillis() - time;
        if(time>1692000884291L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Base for consumers of the resolved id: onConfigLoaded is final and empty, so subclasses get
     * results only through onAdIdResolved, while onLoadFailed is an empty default that subclasses
     * may override to see failures.
     */
    public static abstract class AdIdCallback implements AdLoadCallback {
        public abstract void onAdIdResolved(String str);

        @Override
        @Deprecated
        public final void onConfigLoaded(PositionConfigBean positionConfigBean) {
            long time = System.currentTimeMillis();

            time = System.currentTimeMillis() - time;
            if(time>1692000884291L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        @Override
        public void onLoadFailed(int code, String message) {
            long time = System.currentTimeMillis();

            time = System.currentTimeMillis() - time;
            if(time>1692000884291L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
