// Stand-in for Umeng share (com.umeng.socialize), not served by any registry: one share, its platform and content.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private ShareContent shareContent;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    public void withText(String text) {
        this.text = text;
    }

    SHARE_MEDIA getPlatform() {
        return platform;
    }
}
