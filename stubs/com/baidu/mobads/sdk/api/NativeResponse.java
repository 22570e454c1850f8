// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: a self-rendered feed ad, titled
// with its slot id, priced at eCPM level "100", with no images, video or app download behind it. Registering views
// reports its exposure on the main looper; bidding results go nowhere.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeResponse {
    private final String adPlaceId;

    NativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdUnionClick();
    }

    public String getECPMLevel() {
        return "100";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public int getStyleType() {
        return 0;
    }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onADExposed);
    }

    public void recordImpression(View view) {
    }

    public String getTitle() {
        return adPlaceId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public String getBrandName() {
        return "";
    }

    /** Not 2 (an app download): a click here opens nothing. */
    public int getAdActionType() {
        return 1;
    }

    public String getVideoUrl() {
        return "";
    }

    public int getDuration() {
        return 0;
    }
}
