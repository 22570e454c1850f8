package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SenceAdLaunchActivityTest {

    /**
     * The scene page hands its type and parameter to IntentDispatcher and closes. Its two autowired keys are both ""
     * at run time, so one extra is both, and so are the payload's keys: {"": true} asks for the launch page.
     */
    @Test
    public void scenePayloadReachesTheDispatcher() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        // no dex for ARouter to scan here: its own route group (the autowiring service) is handed to it
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        AdCoreConfig.preInit(app, AdCoreParams.newBuilder().setLaunchActivityClass(MainActivity.class).build());
        Intent intent = new Intent(app, SenceAdLaunchActivity.class).putExtra("", "{\"\":true}");

        SenceAdLaunchActivity page = Robolectric.buildActivity(SenceAdLaunchActivity.class, intent).setup().get();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
