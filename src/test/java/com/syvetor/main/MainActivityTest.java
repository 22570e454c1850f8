package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RewardAdManager;
import unnamed.ServiceRouter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The launch's end: the main screen is up (the main service that the Application registered sees it on top) and
     * the end of the launch's reward-ad preload reaches it.
     */
    @Test
    public void mainScreenGetsTheRewardAdPreloadStatus() {
        // AppStartupInit.initRouter's step, which every BaseActivity needs
        ARouter.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ServiceRouter.getInstance().getMainService().isMainActivityTop());

        RewardAdManager.getInstance().finishLoading(true, true);
        assertTrue(main.rewardAdReady);
    }

    /** The app's pages keep their layout whatever font size the system is set to. */
    @Test
    public void pagesIgnoreTheSystemFontScale() {
        RuntimeEnvironment.setFontScale(1.3f);
        ARouter.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1f, main.getResources().getConfiguration().fontScale, 0f);
    }
}
