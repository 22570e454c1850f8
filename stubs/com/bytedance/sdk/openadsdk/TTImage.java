// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: an ad image (the
// stand-in's ads have none).
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
