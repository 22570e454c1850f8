/*
 * Checks the user preference store through its wrapper. A put stays pending until apply; after
 * apply, a wrapper fetched later reads the value while the config store stays apart; remove2 takes
 * effect without a separate apply.
 */
package com.syvetor.business.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {

    /** One store's writes (MainServiceImpl) reach its later readers (NatureChannelChecker) once applied. */
    @Test
    public void writesReachLaterReadersOnceSavedAndRemove2SavesAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        PrefsManager writer = PrefsManager.getUserPrefs(app);
        writer.put("nature", true);
        // A wrapper fetched after the put does not see it, which shows that put alone leaves the
        // stored file unchanged.
        assertFalse(PrefsManager.getUserPrefs(app).contains("nature"));
        writer.apply();
        assertTrue(PrefsManager.getUserPrefs(app).getBoolean("nature", false));
        assertFalse(PrefsManager.getConfigPrefs(app).contains("nature"));

        PrefsManager.getUserPrefs(app).remove2("nature");
        assertFalse(PrefsManager.getUserPrefs(app).contains("nature"));
    }
}
