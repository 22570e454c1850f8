// Stand-in for the Meishu ad SDK (com.meishu.sdk), which no registry serves: one feed ad, an image ad titled with its
// position id, with one empty image url and no app download behind it. Binding it to views reports its exposure on the
// main looper through its loader's listener.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdInfo;

import java.util.List;

public class RecyclerAdData {
    private final String posId;
    private final RecyclerAdListener listener;

    RecyclerAdData(String posId, RecyclerAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews,
                             RecylcerAdInteractionListener interactionListener) {
        new Handler(Looper.getMainLooper()).post(listener::onAdExposure);
    }

    public void bindMediaView(ViewGroup mediaContainer, RecyclerAdMediaListener mediaListener) {
    }

    /** Not 2 (a video ad). */
    public int getAdPatternType() {
        return 1;
    }

    public AdInfo getData() {
        return new AdInfo("");
    }

    public String getTitle() {
        return posId;
    }

    public String getContent() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String[] getImgUrls() {
        return new String[]{""};
    }

    /** Not 1 (an app download): a click here opens nothing. */
    public int getInteractionType() {
        return 0;
    }

    public String getFrom() {
        return "";
    }

    public void destroy() {
    }
}
