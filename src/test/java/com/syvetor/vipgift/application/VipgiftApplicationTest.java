/*
 * Starts the Application named in the manifest. The test checks that its static field holds that
 * instance and that its start-up scaling maps the reference width onto the whole screen.
 */
package com.syvetor.vipgift.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.syvetor.base.utils.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VipgiftApplicationTest {

    @Test
    public void applicationFromTheManifestStarts() {
        assertSame(VipgiftApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertSame(RuntimeEnvironment.getApplication(), VipgiftApplication.vipgiftApplication);
    }

    /** The start scales sizes from the 480-pixel-wide reference to this 320-pixel-wide screen (by 2/3, not by 0). */
    @Test
    public void startScalesSizesToTheScreen() {
        // 480 reference pixels scaled by 320/480 gives 320, the full screen width.
        assertEquals(DisplayUtils.screenWidth, DisplayUtils.scaleWidth(480));
    }
}
