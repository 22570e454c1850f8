// Stand-in for the Meishu ad SDK (com.meishu.sdk), which no registry serves: the feed (recycler) ad loader, priced at
// eCPM "100". loadAd() answers on the main looper with the asked number of ads of the position (loaded, then ready),
// or with an error when there is no position id.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meishu.sdk.core.loader.AdPlatformError;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdLoader {
    private final String posId;
    private final int count;
    private final RecyclerAdListener listener;

    public RecyclerAdLoader(Activity activity, String posId, Integer count, RecyclerAdListener listener) {
        this.posId = posId;
        this.count = count;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onAdPlatformError(new AdPlatformError(-1, "no slot id"));
                listener.onAdError();
                return;
            }
            List<RecyclerAdData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new RecyclerAdData(posId, listener));
            }
            listener.onAdLoaded(ads);
            listener.onAdReady(ads);
        });
    }

    public String eCPM() {
        return "100";
    }

    public void destroy() {
    }
}
