package com.syvetor.business.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipGiftCheckerTest {

    /** The rule on the entry's day/count scales against the stored click day and pick count. */
    @Test
    public void eligibleAndNotEligibleOnDayAndPickCounts() {
        assertTrue(VipGiftChecker.checkStatusCombination(0, 0, 2, 2));
        assertFalse(VipGiftChecker.checkStatusCombination(0, 0, 1, 2));
        assertTrue(VipGiftChecker.checkStatusCombination(1, 1, 1, 1));
        assertFalse(VipGiftChecker.checkStatusCombination(1, 1, 2, 1));
        assertTrue(VipGiftChecker.checkStatusCombination(2, 0, 5, 2));
        assertFalse(VipGiftChecker.checkStatusCombination(2, 1, 5, 2));
        assertFalse(VipGiftChecker.checkStatusCombination(3, 0, 2, 2));
    }

    /**
     * Nothing stored: refused. After a gift refresh every value sits under the one hidden key "" and the last is an
     * int, so the checker's string read of the same key throws ClassCastException.
     */
    @Test
    public void refusesWithNothingStoredAndStopsOnWhatTheGiftRefreshStores() {
        PrefsManager prefs = PrefsManager.getUserPrefs(AppHelper.getApplication());
        prefs.remove2("");
        assertFalse(VipGiftChecker.isEligible(true));
        prefs.put("", 3);
        prefs.apply();
        assertThrows(ClassCastException.class, () -> VipGiftChecker.isEligible(false));
    }
}
