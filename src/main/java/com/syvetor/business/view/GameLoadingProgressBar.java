/*
 * A loading indicator built from three parts: an endless sliding stripe, a one-time fill bar, and
 * text tips that rotate every 500 ms. The fill lasts as long as the last recorded load, read from
 * MMKV, or 10 seconds if none is stored. All three start in onFinishInflate. They pause when the
 * view is hidden and resume when it is shown again while loading is still marked active.
 * stopLoading stores the elapsed time for the next run and stops everything.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MainAndBackgroundHandlers;

public class GameLoadingProgressBar extends FrameLayout {
    private String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private View progressContentView, progressMaskView;
    private TranslateAnimation loopAnimation, fillAnimation;
    private TextView loadingText;

    /**
     * Fill duration in milliseconds used when MMKV has no stored value or is unavailable.
     */
    private final long defaultDuration = 10000;

    private List<String> tips = new ArrayList<>();
    private int tipIndex = 0;
    private Runnable tipRunnable;
    /**
     * Checked at the end of each tip tick to decide whether to post the next one. Setting it false
     * doesn't cancel a tick already posted; the loop ends when that tick runs and sees false.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Wall-clock start of the fill animation; 0 means loading is not in progress, which
     * onVisibilityChanged and saveLoadDuration both rely on.
     */
    private long startTime;

    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only runs when the view is inflated from XML; a view built in code gets the layout but
        // starts no animations or tips.
        startLoopAnimation();
        startProgressAnimation();
        startTipRotation();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        progressContentView = view.findViewById(R.id.progress_content_v);
        progressMaskView = view.findViewById(R.id.progress_content_mask_v);
        loadingText = view.findViewById(R.id.loading_tv);
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void startTipRotation() {
        // Created once so the same Runnable instance is posted again on every tick.
        if (tipRunnable == null) {
            tipRunnable = () -> rotateTip();
        }
        running.set(true);
        MainAndBackgroundHandlers.runOnMainThreadNow(tipRunnable);
    }

    private void rotateTip() {
        // Wraps the index before reading. With four tips, index 4 resets to 0, so the sequence
        // runs 0,1,2,3,0.
        if (tipIndex > tips.size() - 1) {
            tipIndex = 0;
        }
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(tips.get(tipIndex));
        tipIndex++;
        if (running.get()) {
            MainAndBackgroundHandlers.postOnMainDelayed(tipRunnable, 500);
        }
    }

    private void startLoopAnimation() {
        if (loopAnimation == null) {
            // Moves the stripe from 0 to half its own width over 2 s, restarting forever with
            // linear speed, which makes it look like a steady slide.
            loopAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
            loopAnimation.setRepeatCount(-1);
            loopAnimation.setInterpolator(new LinearInterpolator());
            loopAnimation.setRepeatMode(Animation.RESTART);
            loopAnimation.setDuration(2000);
        }
        progressContentView.startAnimation(loopAnimation);
    }

    private void startProgressAnimation() {
        if (fillAnimation == null) {
            // Moves the mask once across its full width. fillAfter keeps it at the end position.
            // The duration is read only when the animation is first created, so later stored
            // values apply to new instances.
            fillAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
            fillAnimation.setRepeatCount(0);
            fillAnimation.setFillAfter(true);
            fillAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            fillAnimation.setDuration(getSavedDuration());
        }
        progressMaskView.startAnimation(fillAnimation);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            progressContentView.clearAnimation();
            progressMaskView.clearAnimation();
            stopTipRotation();
        } else if (startTime > 0 && progressContentView.getAnimation() == null) {
            // shown again while still loading
            startLoopAnimation();
            // Restarting the cached fill animation replays it from the beginning rather than from
            // where it paused.
            progressMaskView.startAnimation(fillAnimation);
            startTipRotation();
        }
    }

    public void stopLoading() {
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Must run before startTime is zeroed, because saveLoadDuration measures from it and skips
        // the save when it is 0.
        saveLoadDuration();
        startTime = 0;
        progressContentView.clearAnimation();
        progressMaskView.clearAnimation();
        stopTipRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTipRotation();
    }

    private void stopTipRotation() {
        running.set(false);
    }

    private void saveLoadDuration() {
        long now = System.currentTimeMillis();
        long duration = now - startTime;
        // Loads shorter than 2 s, or calls while not loading, are not saved. For example, a start
        // at 1000 and now at 7500 stores 6500, so the next fill lasts 6.5 s.
        if (duration < 2000 || startTime <= 0) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv == null) {
            return;
        }
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        mmkv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
    }

    private long getSavedDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv == null) {
            return defaultDuration;
        }
        long duration = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDuration);
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        return duration;
    }
}
