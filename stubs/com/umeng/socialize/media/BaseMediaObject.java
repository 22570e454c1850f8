// Stand-in for Umeng share (com.umeng.socialize), not served by any registry: what a share carries, with its thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
