/*
 * Shows an app-update download as a system progress notification. createCallback builds one
 * NotificationProgressCallback per download. Its constructor posts the first notification,
 * creating a silent high-importance channel on API 26 and later. onProgress redraws the bar only
 * when the whole percentage rises, and onFinish or onError cancels the notification; onFinish also
 * asks the enclosing factory's config installer to install. Every notify is mirrored to
 * PushAutoTrackHelper.onNotify, and createRequest exposes the channel id and name as a
 * ChannelConfig.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.ChannelConfig;
import unnamed.DownloadCallback;
import unnamed.UpdateInfo;
import unnamed.UpdateCallbackFactory;

/**
 * 版本更新通知
 */
public class UpdateNotifier extends UpdateCallbackFactory {

    public static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private class NotificationProgressCallback implements DownloadCallback {
        /**
         * Last whole percentage drawn. It starts at 0, and updates post only when the new value is
         * strictly larger, so a 0% report never reposts.
         */
        int progress;
        NotificationManager notificationManager;
        Notification.Builder builder;
        /**
         * Picked once in the constructor and reused by every notify and cancel, so all updates
         * replace the same notification.
         */
        int notificationId;

        NotificationProgressCallback(Activity activity) {
            this.notificationManager = (NotificationManager) activity.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The small icon variant depends on the device check; all other devices get the white
            // icon.
            int defaultIconId = DeviceUtils.isSpecialDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            String appName = AppInfoUtils.getAppLabel(activity, activity.getPackageName());
            // Sound is null, the vibration pattern is {0} and the lights are all zero, so repeated
            // progress reposts stay quiet.
            this.builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(appName)
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(defaultIconId)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true).setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // Channels exist only from API 26. On those versions the builder must carry the
            // channel id, or the notification is not shown.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NotificationManager.IMPORTANCE_HIGH
                );
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            Notification notification = builder.build();
            int deviceType = DeviceUtils.getDeviceType();
            // On car devices the notification is also marked ongoing, so it cannot be swiped away
            // during the download.
            if (deviceType == DeviceUtils.TYPE_CAR) {
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }

            // A random id per callback keeps downloads that run at the same time in separate
            // notifications.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onStart() {
            // Reposts the builder's current state. This brings the notification back if the user
            // dismissed it before the download began.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onFinish(File apk) {
            notificationManager.cancel(notificationId);
            // Installs through the current top activity rather than the activity given to
            // createCallback. The downloaded apk argument is not passed on here.
            UpdateNotifier.this.config.getInstaller().install(ActivityUtils.getTopActivity());
        }

        @Override
        public void onProgress(long originReadLength, long countLength) {
            // The float division gives a percentage. For example, 512 of 2048 bytes gives 0.25 ×
            // 100 = 25, which is truncated to an int.
            int value = (int) (originReadLength * 1.0f / countLength * 100);
            if (progress < value) {
                progress = value;
                builder.setProgress(100, value, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onError(Throwable t) {
            // Only removes the notification; the error itself is not shown to the user.
            notificationManager.cancel(notificationId);
        }

    }

    @Override
    public DownloadCallback createCallback(final UpdateInfo updateAppBean, final Activity activity) {
        return new NotificationProgressCallback(activity);
    }

    /**
     * Wraps the same channel id and name constants in a ChannelConfig for callers.
     */
    public static ChannelConfig createRequest() {
        return new ChannelConfig(channelId, channelName);
    }
}
