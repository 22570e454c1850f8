/*
 * Asks the user to install a downloaded update through a system notification instead of a dialog.
 * createInstallDialog registers a receiver for the notification's tap and dismiss broadcasts,
 * posts the notification and returns null. The receiver handles only the first of those
 * broadcasts: it unregisters itself, calls confirmInstall or cancelInstall, then cancels the
 * notification by the saved id. notificationManager and notificationId are set in showNotification
 * and read in onReceive, so the receiver depends on showNotification having run.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.InstallCreator;

public class NotificationInstallCreator extends InstallCreator {

    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_CLICK_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DELETE_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private int notificationId;
    private NotificationManager notificationManager;
    private RequestInstallReceiver installReceiver;

    @Override
    public Dialog createInstallDialog(Activity activity) {
        installReceiver = new RequestInstallReceiver();
        // The receiver is registered before the notification is posted, so a tap or dismiss cannot
        // arrive with nothing listening.
        registerInstallReceiver(activity);
        showNotification(activity);
        return null;
    }


    private void showNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int appIcon = DeviceUtils.isSpecialDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

        Notification.Builder builder = new Notification.Builder(context)
                .setDefaults(8)
                .setContentTitle(com.syvetor.base.utils.AppInfoUtils.getAppLabel(context, context.getPackageName()))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSmallIcon(appIcon)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context))
                .setAutoCancel(false);

        // From Android O a notification must name a channel. This one has high importance, no
        // sound and an empty vibration pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[]{});
            notificationManager.createNotificationChannel(channel);

            builder.setChannelId(CHANNEL_ID);
        }

        Notification notification = builder.build();
        int deviceType = DeviceUtils.getDeviceType();
        // Assigning flags replaces the flags the builder set, including its auto-cancel setting.
        // On car devices FLAG_ONGOING_EVENT is added, so the user cannot swipe the notification
        // away.
        if (deviceType == DeviceUtils.TYPE_CAR) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        // A random id, kept in the field so onReceive can cancel this exact notification.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(DELETE_ACTION);

        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Both intents use request code 100 but different actions, so they remain separate
        // PendingIntents. FLAG_CANCEL_CURRENT replaces an earlier one that has the same action.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pIntent;
    }

    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(CONTENT_CLICK_ACTION);

        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        PendingIntent pIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pIntent;
    }


    private void registerInstallReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CONTENT_CLICK_ACTION);
        intentFilter.addAction(DELETE_ACTION);
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent by this app, such as the
        // two PendingIntents above.
        context.registerReceiver(installReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterInstallReceiver(Context context) {
        context.unregisterReceiver(installReceiver);
    }


    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering on the first broadcast means only one of tap or dismiss is acted on.
            // Handling another prompt needs createInstallDialog to run again.
            unregisterInstallReceiver(context);
            // Only a broadcast whose action equals the decoded string confirms; the other
            // registered action cancels the install.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                confirmInstall();
            } else {
                cancelInstall();
            }
            notificationManager.cancel(notificationId);
        }
    }
}
