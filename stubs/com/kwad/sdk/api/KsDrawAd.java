// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: a draw (full-screen feed) ad, a plain
// view showing its position id, that reports its show once it is attached to a window.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class KsDrawAd {
    private final long posId;
    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd(long posId) {
        this.posId = posId;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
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
            drawView = text;
        }
        return drawView;
    }
}
