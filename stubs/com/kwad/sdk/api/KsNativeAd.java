// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: a self-rendered native ad, named with its
// position id, with no images and no app download behind it; its video view is a plain view. Registering views
// reports its show on the main looper.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsNativeAd {
    private final long posId;

    KsNativeAd(long posId) {
        this.posId = posId;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public String getAppName() {
        return String.valueOf(posId);
    }

    public String getAdDescription() {
        return "";
    }

    public String getAppIconUrl() {
        return "";
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public String getActionDescription() {
        return "";
    }

    /** Not 1 (an app download): a click here opens nothing. */
    public int getInteractionType() {
        return 0;
    }

    public String getAdSource() {
        return "";
    }

    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        TextView view = new TextView(context);
        view.setText(String.valueOf(posId));
        return view;
    }
}
