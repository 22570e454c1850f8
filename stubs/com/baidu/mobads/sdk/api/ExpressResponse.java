// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: an express (SDK-rendered) feed
// ad, a plain view showing its slot id, priced at eCPM level "100". render() reports success on the main looper; the
// view reports its exposure once it is attached to a window; bidding results go nowhere.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public class ExpressResponse {
    private final View view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context, String adPlaceId) {
        TextView text = new TextView(context) {
            private boolean exposed;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!exposed && listener != null) {
                    exposed = true;
                    post(listener::onAdExposed);
                }
            }
        };
        text.setText(adPlaceId);
        view = text;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public String getECPMLevel() {
        return "100";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, 0, 0);
            }
        });
    }

    public boolean isAdAvailable() {
        return true;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }
}
