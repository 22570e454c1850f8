/*
 * Checks DateUtils.getDaysBetween on dates made by DateUtils.formatDate: a date 56 days back
 * counts 56, the same date counts 0, and an empty string gives -1.
 */
package com.syvetor.base.utils.date;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The day count behind the launch's "activation is stale" check (AppPrefs.isDateStale) and VipGiftChecker. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void daysBetweenStoredDatesAndMinusOneForAnUnreadableDate() {
        Date today = new Date();
        String now = DateUtils.formatDate(today);
        // The later date goes first, so the gap comes out positive.
        assertEquals(56, DateUtils.getDaysBetween(now, DateUtils.formatDate(DateUtils.addDays(today, -56))));
        assertEquals(0, DateUtils.getDaysBetween(now, now));
        assertEquals(-1, DateUtils.getDaysBetween(now, ""));
    }
}
