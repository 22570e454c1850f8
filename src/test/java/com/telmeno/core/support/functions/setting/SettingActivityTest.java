package com.telmeno.core.support.functions.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import com.syvetor.vipgift.VipgiftConfig;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.support.functions.SettingLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** The settings page, opened as the web page's bridge opens it (SettingLauncher with the rows the page asks for). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Privacy, user terms and feedback open their page in the core's web page; the page's base URL and path are
     * hidden (""), so each is the server host, encoded. Permission opens the app's system settings; logout closes.
     */
    @Test
    public void eachRowDoesItsAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingBean bean = new SettingBean();
        bean.setShowPrivacy(true);
        bean.setShowUserTerm(true);
        bean.setShowPermission(true);
        bean.setShowFeedback(true);
        bean.setShowLogoutAccount(true);
        SettingLauncher.launch(app, bean);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        for (int row : new int[]{0, 1, 3}) {
            rows.getChildAt(row).performClick();
            Intent opened = shadowOf(page).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(URLEncoder.encode(VipgiftConfig.hostUrl, "UTF-8"), opened.getStringExtra(CommonWebViewActivity.KEY_URL));
        }
        rows.getChildAt(2).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        rows.getChildAt(4).performClick();
        assertTrue(page.isFinishing());
    }
}
