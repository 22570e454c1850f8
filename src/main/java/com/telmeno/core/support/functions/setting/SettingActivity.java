package com.telmeno.core.support.functions.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

import unnamed.NotificationUtils;
import unnamed.UrlBuilder;

/**
 * The core's settings page: one row per entry the bean shows. The privacy, user terms and feedback rows open their
 * page (UrlBuilder's) in the core's web page, the permission row the app's system settings, the push row its
 * notification settings, the logout row logs the user out of the core. Nothing names a page or an action for the
 * SDK list and rollback rows.
 */
public class SettingActivity extends Activity {
    public static final String EXTRA_SETTING = "setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingBean bean = (SettingBean) getIntent().getSerializableExtra(EXTRA_SETTING);
        if (bean == null) {
            bean = new SettingBean();
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        addRow(list, bean.isShowPrivacy(), R.string.core_setting_privacy, v -> openPage(UrlBuilder.getPrivacyUrl()));
        addRow(list, bean.isShowUserTerm(), R.string.core_setting_user_term, v -> openPage(UrlBuilder.getServiceUrl()));
        addRow(list, bean.isShowSDKList(), R.string.core_setting_sdk_list, null);
        addRow(list, bean.isShowPermission(), R.string.core_setting_permission, v -> startActivity(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))));
        addRow(list, bean.isShowRollback(), R.string.core_setting_rollback, null);
        addRow(list, bean.isShowFeedback(), R.string.core_setting_feedback, v -> openPage(UrlBuilder.getFeedbackUrl()));
        addRow(list, bean.isShowLogoutAccount(), R.string.core_setting_logout, v -> {
            AdCoreConfig.logout(this);
            finish();
        });
        addRow(list, bean.isShowPushMessage(), R.string.core_setting_push, v -> NotificationUtils.openNotificationSettings(this));
        setContentView(list);
    }

    private void openPage(String url) {
        startActivity(new Intent(this, CommonWebViewActivity.class).putExtra(CommonWebViewActivity.KEY_URL, url));
    }

    private void addRow(LinearLayout list, boolean shown, int label, View.OnClickListener action) {
        if (!shown) {
            return;
        }
        TextView row = new TextView(this);
        row.setText(label);
        row.setOnClickListener(action);
        list.addView(row);
    }
}
