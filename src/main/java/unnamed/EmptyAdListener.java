/*
 * Gives every AdDataListener callback an empty body, including onDataLoaded, so an instance can be
 * passed where a listener is required and a subclass can override just the events it needs. No
 * state is kept, and each method does nothing beyond its timing lines, whatever arguments it
 * receives.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 一个空的适配器，实现了{@link AdDataListener} ，不对任何回调做处理。
 */
public class EmptyAdListener implements AdDataListener {

    /**
     * The data argument is never inspected, so null or any object type is accepted.
     */
    @Override
    public void onDataLoaded(Object data) {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdLoaded() {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * The error text is ignored, including when it is null.
     */
    @Override
    public void onAdFailed(String error) {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdClicked() {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdShowed() {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Only the no-argument show-failure form is implemented here; it receives no error details.
     */
    @Override
    public void onAdShowFailed() {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onAdClosed() {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onSkippedVideo() {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onVideoFinish() {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void onStimulateSuccess() {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * A subclass that overrides only some callbacks keeps these empty bodies for the rest, so for
     * example reward events are silently dropped unless onRewardFinish is overridden.
     */
    @Override
    public void onRewardFinish() {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if(time>1692000884290L) System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
