/*
 * Implements every IExtendedAdListener callback with the same body: it reads the wall clock twice
 * in a row, subtracts, and prints the difference with a decoded suffix only when it exceeds a
 * fixed millisecond threshold. No fields are kept, so callbacks share no state and may be called
 * in any order, and none reads its arguments.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * IExtendedAdListener 的空实现，各回调不做处理。
 */
public class LoggingAdListener implements IExtendedAdListener {

    @Override
    public void onAdLoaded() {
        // now is taken immediately before the second clock read, so elapsed measures only the gap
        // between two consecutive calls.
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        // Elapsed is normally a few milliseconds at most, far below this threshold, so the print
        // is skipped; a backward clock change gives a negative value and is skipped too.
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String message) {
        // The message argument is not used; the body matches onAdLoaded.
        long now = System.currentTimeMillis();
        // Subtracting two current epoch readings cannot overflow a long.
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        // Same two-read timing as onAdLoaded; nothing about the shown ad is recorded.
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onAdShowFailed() {
        // This no-argument overload and onAdShowFailed(ErrorInfo) below run the same timing check.
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onSkippedVideo() {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onAdClosed() {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onVideoFinish() {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * onStimulateSuccess and onRewardFinish run the same timing check.
     */
    @Override
    public void onStimulateSuccess() {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onRewardFinish() {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * extraReward is ignored; only the timing check runs.
     */
    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraReward) {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * As in the other failure callbacks, the ErrorInfo argument is discarded.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long now = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1692000884290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
