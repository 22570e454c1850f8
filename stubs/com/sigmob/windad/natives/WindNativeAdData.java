// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: a self-rendered native ad, an image ad
// (pattern 2) titled with its placement id, with no images or video. Binding it to views reports its exposure on the
// main looper.
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {
    private final String placementId;

    WindNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    public void bindViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView, NativeADEventListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onAdExposed);
    }

    public void bindImageViews(List<ImageView> imageViews, int placeholder) {
    }

    public void bindMediaView(ViewGroup mediaContainer, NativeADMediaListener listener) {
    }

    public int getAdPatternType() {
        return 2;
    }

    public String getTitle() {
        return placementId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void destroy() {
    }
}
