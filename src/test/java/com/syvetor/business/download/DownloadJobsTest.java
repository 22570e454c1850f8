package com.syvetor.business.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.syvetor.business.R;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.UpdateNotifier;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChannelConfig;
import unnamed.DownloadHelper;
import unnamed.NotificationHelper;
import unnamed.UpdateConfig;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /**
     * APK download: the progress notification stops at its channel (NotificationManager is getSystemService(""), null);
     * the install prompt registers its receiver first, so the tap (action "") asks the system to install the APK
     * through the app's FileProvider; the notification itself is never posted.
     */
    @Test
    public void apkDownloadProgressAndInstallNotificationTap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateConfig config = new UpdateConfig();
        UpdateNotifier notifier = new UpdateNotifier();
        config.bind(notifier);
        assertThrows(NullPointerException.class, () -> notifier.createCallback(null, activity));

        File apk = new File(activity.getExternalFilesDir(null), "update.apk");
        new FileOutputStream(apk).close();
        config.setFile(apk);
        config.setInstaller(new NotificationInstallCreator());
        assertThrows(NullPointerException.class, () -> config.getInstaller().install(activity));

        activity.sendBroadcast(new Intent(""));
        // after confirmInstall() the receiver cancels the notification on the same null manager
        assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.zaltenor.zhty", install.getData().getAuthority());
    }

    /** File download: the DownloadManager is getSystemService(""), null: enqueue throws, the "failed" toast shows. */
    @Test
    public void fileDownloadIsNotEnqueuedAndTheFailureToastShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadHelper.getInstance(app).download("game", System.getProperty("vipgift.host") + "game.apk", "com.example.game", true);
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("game", ShadowToast.getTextOfLatestToast());
        DownloadManager system = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(system).getRequestCount());
    }

    /**
     * App notifications: the helper's NotificationManager is null: no channel is created and posting throws. The
     * large icon that showNotification sets, BitmapFactory.decodeResource of the app icon, needs a bitmap file (an
     * XML shape decodes to null on a device; the test's graphics decode anything, so it checks the file's kind).
     */
    @Test
    public void notificationChannelIsNotCreatedAndPostingThrows() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper helper = NotificationHelper.getInstance(app);
        ChannelConfig channel = new ChannelConfig("news", "News");
        helper.ensureChannel(channel);
        Notification.Builder builder = new Notification.Builder(app, "news").setSmallIcon(android.R.drawable.ic_dialog_info);
        assertThrows(NullPointerException.class, () -> helper.notify(7, channel, builder, false, false));
        NotificationManager system = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(system).getNotificationChannels().isEmpty());
        assertEquals(0, shadowOf(system).size());
        assertTrue(app.getResources().getDrawable(R.mipmap.business_app_icon, null) instanceof BitmapDrawable);
    }
}
