/*
 * Checks how NatureChannelChecker.judge decides, through its callback, whether an activation came
 * from the nature channel. When the static flag is true the answer is true whatever the bean says;
 * when it is false the bean's isNatureChannel decides. The flag is static, so it is shared by
 * every checker.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NatureChannelCheckerTest {

    /** The app's judgement of the activation's channel: the app server's nature flag wins, else the ad service's. */
    @Test
    public void serverNatureFlagOverridesTheActivation() {
        List<Boolean> answers = new ArrayList<>();
        PrejudgeNatureBean notNature = new PrejudgeNatureBean();
        PrejudgeNatureBean nature = new PrejudgeNatureBean();
        nature.isNatureChannel = true;

        NatureChannelChecker checker = new NatureChannelChecker();
        // With the flag true, even a bean with isNatureChannel unset must give true.
        NatureChannelChecker.setNatureFlag(true);
        checker.judge(notNature, answers::add);
        // Clearing the flag makes the bean decide: true for the nature bean, false for the other.
        NatureChannelChecker.setNatureFlag(false);
        checker.judge(nature, answers::add);
        checker.judge(notNature, answers::add);

        // The list keeps the answers in call order, one per judge call.
        assertEquals(List.of(true, true, false), answers);
    }
}
