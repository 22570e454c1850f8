/*
 * The calls the push module serves through ARouter's IProvider lookup: starting, stopping and
 * resetting push, the device token and push info, lifecycle hooks for the Application and for each
 * Activity, and showing a notification.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The push module's service. */
public interface IPushService extends IProvider {
    void start(Context context);

    void startPush();

    void stopPush();

    void resetPush();

    String getDeviceToken();

    /**
     * A setter sits next to the getter, so the token can be set from outside the module as well as
     * read.
     */
    void setDeviceToken(String deviceToken);

    String getPushInfo();

    void recordNotification(String scheme);

    void onUserInfoUpdated();

    void preInitApplication(Application app);

    void attachActivity(Activity activity);

    void detachActivity(Activity activity);

    void initApplication(Application application);

    void showNotification(Context context, int i, PendingIntent pendingIntent, String str, String str2, String str3,
                          String str4, int i2, String str5, String str6);
}
