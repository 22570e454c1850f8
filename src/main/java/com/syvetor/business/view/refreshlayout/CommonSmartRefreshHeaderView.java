/*
 * Pull-down refresh header for SmartRefreshLayout that inflates a layout holding a Lottie
 * animation view and a status text. While the user drags, onMoving scrubs the animation progress
 * to the drag percent until the header is fully pulled, then starts playback instead.
 * isAnimationPlaying records which mode is active, so the asset is reloaded and playback started
 * only on a change of mode. onStateChanged sets the status text for the pull, release and
 * refreshing states, and onFinish clears the text and resets the animation so the next pull starts
 * scrubbing again.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 公用刷新头
 */
public class CommonSmartRefreshHeaderView extends SimpleComponent implements RefreshHeader {

    private LottieAnimationView animationView;

    /**
     * True once the drag has reached full header height and playback has started; onMoving and
     * onFinish read it to detect the switch between scrubbing and playing.
     */
    private boolean isAnimationPlaying = false;

    private TextView statusText;

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Inflates the header layout into this view and looks up the two views by id; the failure
     * listener prints Lottie load errors to the log.
     */
    private void initViews() {
        final View rootView = View
                .inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);
        animationView = (LottieAnimationView) rootView.findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = (TextView) rootView.findViewById(R.id.tv_status);
        animationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                result.printStackTrace();
            }
        });
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);

        // Below 1 the header is only partly pulled, so the drag drives the frame directly; e.g. a
        // percent of 0.4 shows the frame at 40% of the animation.
        if (percent < 1) {
            // Coming back from playing: stop playback and reload the asset so scrubbing works on a
            // stopped animation.
            if (isAnimationPlaying) {
                animationView.cancelAnimation();
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            isAnimationPlaying = false;
            animationView.setProgress(percent);
        } else {
            // On the first move at or past full height, load the asset and start playing; later
            // moves while still past full height leave playback running.
            if (!isAnimationPlaying) {
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                animationView.playAnimation();
            }
            isAnimationPlaying = true;
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onReleased(refreshLayout, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Reset so the next pull starts in scrubbing mode with an empty status line; the value
        // from the super call is returned unchanged as the finish delay.
        statusText.setText("");
        animationView.cancelAnimation();
        animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        isAnimationPlaying = false;
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);

        // Only these three states change the text; other states keep whatever was last set until
        // onFinish clears it.
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            default:
                break;
        }
    }
}
