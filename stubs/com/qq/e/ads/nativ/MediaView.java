// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the view a native video ad plays in (plain here).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
