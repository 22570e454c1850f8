// Stand-in for the Meishu ad SDK (com.meishu.sdk), which no registry serves: the feed (recycler) ad listener (loaded
// and ready hand over the List of RecyclerAdData; an error comes as onAdPlatformError, then onAdError).
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface RecyclerAdListener {
    void onAdLoaded(Object ads);

    void onAdReady(Object ads);

    void onAdExposure();

    void onAdClosed();

    void onAdError();

    void onAdRenderFail(String message, int code);

    void onAdPlatformError(AdPlatformError error);
}
