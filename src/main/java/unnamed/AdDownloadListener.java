/*
 * Implements the ad SDK's app-download listener so it can be handed to an ad for its download
 * events. Of all the callbacks, only onInstalled acts: it writes the installed file and app names
 * to the error log through AppLogger. Idle, progress, pause, failure and finish events do nothing
 * beyond the shared timing lines, and no state is kept between calls.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AdDownloadListener implements TTAppDownloadListener {

    /**
     * The loader argument is neither stored nor used, so construction has no side effects and the
     * instance holds no fields.
     */
    public AdDownloadListener(AdLoader adLoader) {
    }

    @Override
    public void onIdle() {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000886003L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Progress arrives as currBytes out of totalBytes, but neither value nor the names is read
     * here.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000886003L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000886003L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * A failed download is not logged or forwarded, unlike an install.
     */
    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000886003L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000886003L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long time = System.currentTimeMillis();

        // Logs at error level under a decoded tag; the message is fileName, then a decoded string,
        // then appName, joined by string concatenation, so a null name prints as the text null.
        AppLogger.logError(StringDecoder.decode(new byte[]{},new byte[]{}), fileName+StringDecoder.decode(new byte[]{},new byte[]{})+appName);

        time = System.currentTimeMillis() - time;
        if(time>1692000886003L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
