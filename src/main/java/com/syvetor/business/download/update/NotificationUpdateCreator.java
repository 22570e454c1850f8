/*
 * Offers an available update through a notification in place of a dialog. createUpdateDialog
 * registers a receiver for the notification's tap and dismiss broadcasts, posts the notification
 * on the fixed update channel and returns null. The first broadcast unregisters the receiver and
 * leads to confirmUpdate or cancelUpdate, depending on its action. It then cancels the
 * notification by the id stored in notificationId.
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

import androidx.core.app.NotificationCompat;

import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.UpdateCreator;
import unnamed.UpdateInfo;

public class NotificationUpdateCreator extends UpdateCreator {

    private static final String CHANNEL_ID = "update";
    private static final String CONTENT_CLICK_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DELETE_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    NotificationManager notificationManager;
    int notificationId;
    private RequestUpdateReceiver updateReceiver;
    private UpdateInfo updateInfo;


    @Override
    public Dialog createUpdateDialog(Activity activity) {
        updateReceiver = new RequestUpdateReceiver();
        registerUpdateReceiver(activity);
        showNotification(activity);
        updateInfo = this.updateInfo;
        return null;
    }


    private void showNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Creating a channel whose id already exists keeps that channel's user-visible settings,
        // so repeated prompts on Android O and later reuse it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    AppInfoUtils.getAppLabel(context, context.getPackageName()), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // Auto-cancel removes the notification on tap. onReceive also cancels it by id, which is
        // harmless when it is already gone.
        builder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.business_app_icon)
                .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context));

        Notification notification = builder.build();
        // A random id kept for the receiver; it is the only handle onReceive has on this
        // notification.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(DELETE_ACTION);

        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Request code 100 is shared with the content intent, but the differing action keeps the
        // two PendingIntents separate. FLAG_CANCEL_CURRENT replaces an earlier one with the same
        // action.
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


    private void registerUpdateReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CONTENT_CLICK_ACTION);
        intentFilter.addAction(DELETE_ACTION);
        // RECEIVER_NOT_EXPORTED accepts only broadcasts sent by this app, which is where the two
        // PendingIntents come from.
        context.registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterUpdateReceiver(Context context) {
        context.unregisterReceiver(updateReceiver);
    }






    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first makes the receiver handle a single broadcast, whichever of tap
            // or dismiss arrives first.
            unregisterUpdateReceiver(context);
            // Only the action equal to the decoded string confirms; the other registered action
            // cancels the update.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                confirmUpdate();
            } else {
                cancelUpdate();
            }
            notificationManager.cancel(notificationId);
        }
    }
}
