/*
 * Builds and plays short view animations through static methods only, since the constructor
 * throws. The create methods return unstarted AnimationSets that the caller applies to a view:
 * fade in, zoom in, fade out, slide up and slide down. The play, animate and shake methods start
 * the animation on the given view at once. makeSharedElementBundle builds an activity transition
 * Bundle instead of an animation. The only state shared between calls is the set of static
 * interpolator instances, which playTextAnimation reuses on every call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 动画工具类
 */
public class AnimHelper {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 is twice the default of 2, so the scale in playTextAnimation goes further
     * past 1.0 before it settles back.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * Throws on every call so the class cannot be instantiated and is reached only through its
     * static methods.
     */
    public AnimHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades from fully transparent to opaque over 100 ms while scaling from 80% to 100% about the
     * view's centre over 150 ms, so the view is already opaque for the last 50 ms of growth. The
     * bounce interpolator is set on the set as a whole, not on either child. Example: a 200 px
     * wide view starts 160 px wide and centred on its final position.
     */
    public static AnimationSet createFadeInSet(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeInAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(fadeInAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1692000883804L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Only the scale is added to the set, so the view zooms from half size to full size about its
     * centre over 3000 ms with a bounce. Fill-after keeps it at full size once the animation ends.
     */
    public static AnimationSet createZoomInSet(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1692000883804L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }


    /**
     * Mirrors createFadeInSet: alpha goes from 1 to 0 over 100 ms and scale from 100% to 80% over
     * 150 ms. The view is already invisible for the last 50 ms of shrinking. It uses a
     * default-tension overshoot interpolator rather than the shared 4f instance.
     */
    public static AnimationSet createFadeOutSet(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fadeOutAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(fadeOutAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1692000883804L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Y starts at 1.0 of the view's own height and ends at 0, so the view enters from one full
     * height below its place and rises into it over 250 ms. X does not move.
     */
    public static AnimationSet createSlideUpSet(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1692000883804L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * The reverse of createSlideUpSet: the view moves from its place down by one full height of
     * its own over 250 ms.
     */
    public static AnimationSet createSlideDownSet(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1692000883804L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Starts a two-phase animator on the text view. animator0 runs first, going from 0 to 360 with
     * acceleration over 250 ms. animator1 and animator11 then run together from 0.2 to 1.0 with
     * the 4f overshoot for another 250 ms, about 500 ms in all. The listener is attached only to
     * animator11, so its start callback fires when the second phase begins, not when this method
     * is called.
     */
    public static void playTextAnimation(TextView textView, AnimatorListenerAdapter animatorListenerAdapter) {
        long startTime = System.currentTimeMillis();
        AnimatorSet animator = new AnimatorSet();
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        animator0.setDuration(250);
        animator0.setInterpolator(accelerateInterpolator);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        animator1.setDuration(250);
        animator1.setInterpolator(overshootInterpolator);
        ObjectAnimator animator11 = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        animator11.setDuration(250);
        animator11.setInterpolator(overshootInterpolator);
        animator11.addListener(animatorListenerAdapter);

        // play(...).with(...) makes animator1 and animator11 start together, and after(animator0)
        // holds both until animator0 ends.
        animator.play(animator1).with(animator11).after(animator0);
        animator.start();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1692000883804L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the view with transitionName as a shared element for a scene transition and returns
     * the options as a Bundle for starting an activity. A null view gives an empty pair array, so
     * the Bundle still carries a scene transition but shares no elements.
     */
    public static Bundle makeSharedElementBundle(Activity activity, View view, String transitionName) {
        long startTime = System.currentTimeMillis();
        List<Pair<View, String>> transitionPairList = new ArrayList<>();
        if (view != null) {
            transitionPairList.add(Pair.create(view, transitionName));
        }
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                transitionPairList.toArray(new Pair[transitionPairList.size()])).toBundle();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1692000883804L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }

    /**
     * Animates the view's layout height from its height at call time to end over duration ms. A
     * view that has not been laid out yet reports 0 and grows from there. The view must already
     * have layout params, since each frame writes into them.
     */
    public static void animateHeight(final View view, final int end, long duration, Animator.AnimatorListener animatorListener) {
        long startTime = System.currentTimeMillis();
        final int start = view.getHeight();
        // Drives the change with integers 1 to 100, not a float fraction. The first frame is
        // therefore already 1% of the way, not exactly at the start height.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startTime1 = System.currentTimeMillis();
                // Maps the 1 to 100 value to 0.01 to 1.0. Example: start 200, end 400 and value 50
                // give 0.5, and IntEvaluator returns 200 + 0.5 × 200 = 300.
                float multiplier = ((int) animation.getAnimatedValue()) / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                int current = evaluator.evaluate(multiplier, start, end);
                view.getLayoutParams().height = current;
                // Changing the height field alone has no visible effect until a layout pass runs,
                // so one is requested on every frame.
                view.requestLayout();

                long useTime = System.currentTimeMillis() - startTime1;
                if (useTime > 1692000883804L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (animatorListener != null) {
            valueAnimator.addListener(animatorListener);
        }
        // Listeners are attached before start so that the start callback is not missed.
        valueAnimator.setDuration(duration).start();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1692000883804L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves the view 5 px left and back, using absolute pixels rather than view-relative units.
     * With 3 repeats in reverse mode it runs four 100 ms passes (left, back, left, back) and ends
     * where it began, 400 ms in all.
     */
    public static void shake(View view) {
        long startTime = System.currentTimeMillis();

        TranslateAnimation translateAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1692000883804L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
