// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: the feed ad the loader hands
// out; it has no video to preload.
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends NativeResponse {
    XAdNativeResponse(String adPlaceId) {
        super(adPlaceId);
    }

    public void preloadVideoMaterial() {
    }
}
