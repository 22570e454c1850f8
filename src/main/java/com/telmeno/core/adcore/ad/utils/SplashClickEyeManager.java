package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * A CSJ splash's small window (click-eye) after the splash: the splash prepared for it, whether the SDK made it ready,
 * and the splash view's shrink into the corner before the small window takes its place.
 */
public class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    private static final int ANIMATION_TIME = 300;
    private static final float SMALL_SCALE = 0.3f;

    private CSJSplashAd splashAd;
    private View splashView;
    private boolean ready;

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the shown splash and its view (in the window's decor view) for its small window. */
    public void prepare(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.ready = false;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** Whether a prepared splash's small window is ready (shown after the splash). */
    public boolean isShowing() {
        return ready && splashAd != null;
    }

    /** Shrinks the view into the container's bottom right corner, then hands over to the callback. */
    public void startAnimation(View view, ViewGroup container, AnimationCallback callback) {
        callback.onAnimationStart(ANIMATION_TIME);
        view.setPivotX(container.getWidth());
        view.setPivotY(container.getHeight());
        view.animate().scaleX(SMALL_SCALE).scaleY(SMALL_SCALE).setDuration(ANIMATION_TIME)
                .withEndAction(callback::onAnimationEnd).start();
    }

    public void release() {
        if (splashView != null) {
            splashView.animate().cancel();
        }
        splashAd = null;
        splashView = null;
        ready = false;
    }

    public interface AnimationCallback {
        void onAnimationStart(int time);

        void onAnimationEnd();
    }
}
