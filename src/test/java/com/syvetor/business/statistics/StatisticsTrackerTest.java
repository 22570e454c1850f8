package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import unnamed.DebugFlags;

/** Runs in a sandbox of its own (its own instrumented package), so the stages' once-flags start unset. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syvetor.business.statistics")
public class StatisticsTrackerTest {

    /** Each once-only launch stage is reported the first time only; in debug mode each report is also logged. */
    @Test
    public void launchStagesAreReportedOnceEach() {
        DebugFlags.setDebug(true);
        ShadowLog.clear();
        StatisticsTracker.reportStage4_1();
        StatisticsTracker.reportStage4_2();
        StatisticsTracker.reportStage6();
        StatisticsTracker.reportStage6();
        StatisticsTracker.reportStage7("");
        StatisticsTracker.reportStage7("");
        assertEquals(3, ShadowLog.getLogsForTag("").size());
    }
}
