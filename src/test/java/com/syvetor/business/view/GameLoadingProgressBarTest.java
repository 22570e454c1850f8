package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syvetor.business.view") // its System.currentTimeMillis() is the test's clock
public class GameLoadingProgressBarTest {

    /** The bar fills in the last load's time (saved when 2 s or more), and that time comes back after a restart. */
    @Test
    public void fillTimeIsTheLastLoadOfTwoSecondsOrMoreAndOutlivesARestart() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(10000, loadFor(activity, 1000));
        assertEquals(10000, loadFor(activity, 3000));

        // a restart: the process's SharedPreferences are read again from their files
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        assertEquals(3000, loadFor(activity, 0));
    }

    /** A bar taken off its screen while still loading stops rotating its tips: nothing stays posted for it. */
    @Test
    public void barLeavingItsScreenStopsItsTips() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        GameLoadingProgressBar bar = new GameLoadingProgressBar(activity);
        screen.addView(bar);
        bar.onFinishInflate();
        screen.removeView(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** A bar hidden while loading moves again when shown: its animations and tips start again. */
    @Test
    public void hiddenBarMovesAgainWhenShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameLoadingProgressBar bar = new GameLoadingProgressBar(activity);
        activity.setContentView(bar);
        bar.onFinishInflate();
        bar.setVisibility(View.GONE);
        bar.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(bar.findViewById(R.id.progress_content_v).getAnimation());
        assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** Shows a bar that loads for the given time and returns the time its fill took. */
    private static long loadFor(Activity activity, long millis) {
        GameLoadingProgressBar bar = new GameLoadingProgressBar(activity);
        bar.onFinishInflate();
        long fill = bar.findViewById(R.id.progress_content_mask_v).getAnimation().getDuration();
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        bar.stopLoading();
        return fill;
    }
}
