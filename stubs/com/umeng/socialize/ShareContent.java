// Stand-in for Umeng share (com.umeng.socialize), not served by any registry: the content of a share.
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public BaseMediaObject mMedia;
}
