/*
 * Static helpers for view animations. The AnimationSet factories return unstarted view-animation
 * sets that the caller attaches to a view. animateTextView, animateHeight and shake start their
 * animations immediately, and makeSceneTransitionBundle builds activity options for a
 * shared-element transition. The class keeps no per-call state; its static interpolators are
 * reused by every animateTextView call.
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

public class ViewAnimations {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 overshoots more than the default of 2, which gives the scale-in in
     * animateTextView a stronger pop.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    public ViewAnimations() {
        // Throws so that the class is used only through its static methods.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AnimationSet createZoomInSet(Context context) {
        final AnimationSet zoomIn = new AnimationSet(context, null);
        Animation zoomInAnimation = new AlphaAnimation(0f, 1f);
        Animation scaleUpAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Fades in over 100 ms while scaling from 80% to full size about the view's center over
        // 150 ms, so the fade finishes before the scale does.
        zoomInAnimation.setDuration(100);
        scaleUpAnimation.setDuration(150);

        zoomIn.addAnimation(zoomInAnimation);
        zoomIn.addAnimation(scaleUpAnimation);
        // The bounce interpolator is set on the set as a whole, not on either child.
        zoomIn.setInterpolator(new BounceInterpolator());
        return zoomIn;
    }

    public static AnimationSet createBounceInSet(Context context) {
        final AnimationSet zoomIn = new AnimationSet(context, null);
        Animation zoomInAnimation = new AlphaAnimation(0f, 1f);
        ScaleAnimation scaleUpAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Grows from half size to full about the center over three seconds with its own bounce
        // interpolator; the set holds only this scale.
        scaleUpAnimation.setDuration(3000);
        // Fill-after keeps the view at full size once the animation ends. With fill-before off, no
        // half-size frame is applied before the animation starts.
        scaleUpAnimation.setFillAfter(true);
        scaleUpAnimation.setFillBefore(false);
        scaleUpAnimation.setInterpolator(new BounceInterpolator());

        zoomIn.addAnimation(scaleUpAnimation);
        return zoomIn;
    }


    public static AnimationSet createZoomOutSet(Context context) {
        final AnimationSet zoomOut = new AnimationSet(context, null);
        // Mirror of the zoom-in: fades out over 100 ms and shrinks to 80% over 150 ms, with a
        // default-tension overshoot set on the set.
        Animation zoomOutAnimation = new AlphaAnimation(1, 0);
        Animation scaleDownAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOutAnimation.setDuration(100);
        scaleDownAnimation.setDuration(150);
        zoomOut.addAnimation(zoomOutAnimation);
        zoomOut.addAnimation(scaleDownAnimation);
        zoomOut.setInterpolator(new OvershootInterpolator());
        return zoomOut;
    }

    public static AnimationSet createSlideUpSet(Context context) {
        final AnimationSet slideUp = new AnimationSet(context, null);
        // The Y values are fractions of the view's own height, so the view starts one full height
        // below its place and slides up into it.
        Animation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // 260 - 10 gives a 250 ms slide, the same length as the slide-down.
        translate.setDuration(260 - 10);
        slideUp.addAnimation(translate);

        return slideUp;
    }

    public static AnimationSet createSlideDownSet(Context context) {
        final AnimationSet slideUp = new AnimationSet(context, null);
        // Reverse path, from the view's place to one full height below it. Without fill-after, the
        // view returns to its place when the set ends unless the caller hides it.
        Animation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translate.setDuration(260 - 10);
        slideUp.addAnimation(translate);

        return slideUp;
    }

    public static void animateTextView(TextView textview, AnimatorListenerAdapter animatorListenerAdapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Each animated property is named by a decoded string, and ObjectAnimator drives the
        // matching setter on the view.
        ObjectAnimator rotation1 = ObjectAnimator.ofFloat(textview, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        rotation1.setDuration(250);
        rotation1.setInterpolator(accelerateInterpolator);

        ObjectAnimator scale1 = ObjectAnimator.ofFloat(textview, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scale1.setDuration(250);
        scale1.setInterpolator(overshootInterpolator);

        ObjectAnimator scale2 = ObjectAnimator.ofFloat(textview, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scale2.setDuration(250);
        scale2.setInterpolator(overshootInterpolator);
        // The listener sits only on scale2, so it reports the end of the second phase rather than
        // the rotation.
        scale2.addListener(animatorListenerAdapter);

        // The rotation runs first for 250 ms, then both scale animators run together for 250 ms,
        // so the whole sequence lasts about 500 ms.
        animatorSet.play(scale1).with(scale2).after(rotation1);
        animatorSet.start();
    }

    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String name) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        // With a null view the list stays empty, and the bundle carries a transition with no
        // shared elements.
        if (view != null) {
            pairs.add(Pair.create(view, name));
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                pairs.toArray(new Pair[pairs.size()])).toBundle();
    }

    public static void animateHeight(View view, int targetheight, long duration, Animator.AnimatorListener animatorListener) {
        // The start height is captured once at call time, so a layout change during the animation
        // does not move the start point.
        final int startheight = view.getHeight();
        final int endheight = targetheight;
        // Animates from 1 to 100 rather than animating the heights directly. Each frame maps the
        // value to a fraction and interpolates between the captured start height and the target
        // height.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(1, 100);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: start 200, target 400 and an animated value of 50 give a fraction of
                // 0.5 and a height of 200 + 0.5 × 200 = 300. The first value is 1, so the first
                // frame is already 1% of the way.
                float fraction = (float) (Integer) animation.getAnimatedValue() / 100.0f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(fraction, startheight, endheight);
                // Needed because changing the layout params alone does not trigger a new layout of
                // the view.
                view.requestLayout();
            }
        });
        if (animatorListener != null) {
            heightAnimator.addListener(animatorListener);
        }
        heightAnimator.setDuration(duration).start();
    }

    public static void shake(View view) {
        // Moves from 0 to 5 pixels left, and the overshoot carries it briefly past that point.
        final TranslateAnimation shakeAnimation = new TranslateAnimation(0, -5, 0, 0);
        shakeAnimation.setInterpolator(new OvershootInterpolator());
        shakeAnimation.setDuration(100);
        // Three repeats in reverse mode give four passes (left, back, left, back), so the view
        // ends where it started after about 400 ms.
        shakeAnimation.setRepeatCount(3);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shakeAnimation);
    }
}
