package com.syvetor.vipgift.application;

import static org.junit.Assert.assertSame;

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
}
