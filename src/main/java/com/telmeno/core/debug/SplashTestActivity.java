/*
 * A debug page started with the ad position code in an intent extra. It sets a FrameLayout as its
 * whole content and gives it to an AdWorker as the banner container, then loads. The listener
 * shows the ad on this activity once loaded, and finishes the activity on load failure, show
 * failure or close. onDestroy destroys the worker. A subclass reuses all of this through the
 * package-private start that takes the page class.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.LoggingAdListener;

/** Debug page: loads the splash ad of the position given and shows it full screen; closes when the ad ends. */
public class SplashTestActivity extends Activity {
    private static final String KEY_AD_CODE = "adCode";
    private AdWorker adWorker;

    public static void start(Context context, String adCode) {
        start(context, SplashTestActivity.class, adCode);
    }

    /**
     * Starting an activity from a Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
     * Without it, startActivity can throw.
     */
    static void start(Context context, Class<? extends SplashTestActivity> page, String adCode) {
        Intent intent = new Intent(context, page);
        intent.putExtra(KEY_AD_CODE, adCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(KEY_AD_CODE)), params,
                new LoggingAdListener() {
                    @Override
                    public void onAdLoaded() {
                        // adWorker is assigned before load() runs, so this callback can reach it.
                        adWorker.show(SplashTestActivity.this);
                    }

                    @Override
                    public void onAdFailed(String message) {
                        finish();
                    }

                    @Override
                    public void onAdShowFailed() {
                        finish();
                    }

                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        // adWorker is always set in onCreate, so it is non-null by the time the activity is
        // destroyed.
        adWorker.destroy();
        super.onDestroy();
    }
}
