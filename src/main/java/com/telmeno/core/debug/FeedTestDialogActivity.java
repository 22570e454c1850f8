package com.telmeno.core.debug;

import android.app.Activity;

/** Debug dialog: loads the feed ad of the position given and shows it in the dialog; closes when the ad closes. */
public class FeedTestDialogActivity extends SplashTestActivity {
    public static void start(Activity activity, String adCode) {
        start(activity, FeedTestDialogActivity.class, adCode);
    }
}
