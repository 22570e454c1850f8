// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: the banner view (the app keeps
// a field of this type and never makes one).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
