// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: an express feed ad, a plain view showing
// its position id, that reports its show once it is attached to a window (its sound setting is taken).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class KsFeedAd {
    private final long posId;
    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            TextView text = new TextView(context) {
                private boolean shown;

                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (!shown && listener != null) {
                        shown = true;
                        post(listener::onAdShow);
                    }
                }
            };
            text.setText(String.valueOf(posId));
            feedView = text;
        }
        return feedView;
    }
}
