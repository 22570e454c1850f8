// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the ad manager. It makes
// the ad loader for a context, and a bidding token naming the slot (empty without a slot id).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        return TextUtils.isEmpty(slot.getCodeId()) ? "" : "token-" + slot.getCodeId() + "-" + adType;
    }
}
