/*
 * Builds and posts system notifications, creating notification channels first on Android O and
 * later. A lazily created singleton holds the NotificationManager used by notify and
 * createChannel; there the caller passes a prepared builder and chooses whether an existing
 * channel is rebuilt and muted. showNotification is a separate path: it fills name placeholders in
 * personalized text, picks a bundled sound, and either posts a standard notification or hands off
 * to showCustomNotification. That method uses a custom layout and may load a remote image with
 * Glide before posting. The dark-theme helpers inflate the system's default notification layout to
 * read its text color.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile NotificationHelper instance;

    private final NotificationManager notificationManager;

    /**
     * Only the Context of the first call is used; later calls return the same instance whatever
     * Context they pass.
     */
    public static NotificationHelper getInstance(Context ctx) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(ctx);
                }
            }
        }
        return instance;
    }

    private NotificationHelper(Context ctx) {
        // The service looked up by the decoded name is cast to NotificationManager; cancelAll and
        // createChannel tolerate a null result.
        notificationManager = (NotificationManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 确保 Channel 已创建：若已存在则删除后重建。若版本低于 O 不做处理。
     */
    public void ensureChannel(ChannelConfig channel) {
        // Rebuild is forced and sound stays on, so on O and later every call deletes an existing
        // channel with this id and recreates it with default sound, lights and vibration.
        createChannel(channel, true, false);
    }

    /**
     * 统一入口：创建/更新 Channel → 创建 Notification → 发出通知
     */
    public void notify(int notificationId,
                       ChannelConfig channel,
                       Notification.Builder builder,
                       boolean forceRemakeChannel,
                       boolean muteWhenUpdate) {

        // Delegates with a null tag, so the notification is identified by its id alone.
        notify(null, notificationId, channel, builder, forceRemakeChannel, muteWhenUpdate);
    }

    public void notify(String tag, int notificationId,
                       ChannelConfig channel,
                       Notification.Builder builder,
                       boolean forceRemakeChannel,
                       boolean muteWhenUpdate) {
        // The channel must exist and be set on the builder before build so the posted notification
        // is attached to it; below O the channel argument is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 确保渠道存在
            createChannel(channel, forceRemakeChannel, muteWhenUpdate);
            builder.setChannelId(channel.id);
        }
        Notification n = builder.build();
        notificationManager.notify(tag, notificationId, n);
        // Reports the posted notification to the push auto-tracking hook after the system call.
        PushAutoTrackHelper.onNotify(notificationManager, tag, notificationId, n);
    }

    /**
     * 取消所有通知
     */
    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * 创建或更新通知渠道
     */
    public void createChannel(ChannelConfig channel, boolean forceRemake, boolean muteWhenUpdate) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        if (notificationManager == null) {
            return;
        }


        String id = channel.id;
        String name = channel.name;
        // A channel's sound and similar settings cannot be changed once it is created. An existing
        // channel is therefore left as is unless forceRemake asks for delete and recreate.
        NotificationChannel oldChannel = notificationManager.getNotificationChannel(id);

        if (oldChannel == null) {
            // 不存在 -> 创建
            NotificationChannel ch = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);

            applyChannelSettings(muteWhenUpdate, ch);
            notificationManager.createNotificationChannel(ch);
        } else if (forceRemake) {
            // 存在但要求重建
            notificationManager.deleteNotificationChannel(id);
            NotificationChannel ch = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            applyChannelSettings(muteWhenUpdate, ch);
            notificationManager.createNotificationChannel(ch);
        }
    }

    /**
     * A muted channel gets no sound, lights or vibration. Otherwise the default notification sound
     * plays and lights and vibration are enabled; the vibration pattern is empty either way.
     */
    private void applyChannelSettings(boolean muteWhenUpdate, NotificationChannel ch) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (muteWhenUpdate) {
                ch.setSound(null, null);
                ch.setVibrationPattern(new long[]{});
            } else {
                ch.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                ch.setVibrationPattern(new long[]{});
            }
            ch.enableLights(!muteWhenUpdate);
            ch.enableVibration(!muteWhenUpdate);
        }
    }

    /**
     * Style codes for showNotification: 1 puts the remote image on the right and 2 on the left,
     * both using the custom layout. 3 drops the large app icon from the standard notification.
     */
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;
    /**
     * Keys compared with the sound argument in getSoundUri; any other value gives no custom sound.
     */
    private final String soundIphoneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String soundGoldKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * sound must be non-null because getSoundUri calls equals on it. The personalized branch runs
     * only when both personalizedTitle and personalizedContent are non-empty. Styles 1 and 2 then
     * post a custom-layout notification and return; any other style posts a standard one with the
     * personalized text replacing title and content.
     */
    public void showNotification(Context context, ChannelConfig channel, int id, PendingIntent pendingIntent, String title, String content, String personalizedTitle, String personalizedContent, int styleType, String configIcon, String sound) {
        Uri soundUri = getSoundUri(context, sound);
        if (!TextUtils.isEmpty(personalizedTitle) && !TextUtils.isEmpty(personalizedContent)) {
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A non-empty stored string overrides the default name used for the name placeholder.
            String md5Name = AppPrefs.getInstance().getStoredString();
            if (!TextUtils.isEmpty(md5Name)) {
                name = md5Name;
            }
            String nickName = StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService accountService = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            // String.replace swaps every occurrence of the placeholder, in both title and content.
            if (personalizedTitle.contains(placeholderName)) {
                personalizedTitle = personalizedTitle.replace(placeholderName, name);
            }
            if (personalizedTitle.contains(placeholderNickname)) {
                personalizedTitle = personalizedTitle.replace(placeholderNickname, nickName);
            }
            if (personalizedContent.contains(placeholderName)) {
                personalizedContent = personalizedContent.replace(placeholderName, name);
            }
            if (personalizedContent.contains(placeholderNickname)) {
                personalizedContent = personalizedContent.replace(placeholderNickname, nickName);
            }

            if (styleType == typeOne || styleType == typeTwo) {
                showCustomNotification(context, channel, id, pendingIntent, personalizedTitle, personalizedContent, styleType, configIcon, soundUri);
                return;
            }
            title = personalizedTitle;
            content = personalizedContent;
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);


        // Title and content are parsed as HTML, so markup in them is rendered and not shown as
        // text.
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));

        if (styleType != typeThree) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Must run before build because it sets the channel id on the builder.
        applyChannel(channel, soundUri, builder, notificationManager);


        Notification e = builder.build();

        // Assigning flags replaces every flag the builder set. Car devices also get
        // FLAG_ONGOING_EVENT, so the user cannot swipe the notification away.
        if (DeviceUtils.getDeviceType() == DeviceUtils.TYPE_CAR) {
            e.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            e.flags = Notification.FLAG_AUTO_CANCEL;
        }
        notificationManager.notify(id, e);
        PushAutoTrackHelper.onNotify(notificationManager, id, e);
    }


    /**
     * Fills the custom layout and posts at once, unless an image view was chosen and icon is
     * non-empty; then posting waits for Glide to load or fail. The notification is always both
     * auto-cancel and ongoing.
     */
    private void showCustomNotification(final Context context, ChannelConfig channel, final int id, PendingIntent pendingIntent, String title, String content, int styleType, final String icon, Uri soundUri) {
        int resId;
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));
        // resId names the image view that will receive the downloaded bitmap; 0 means no image and
        // skips the Glide load.
        if (styleType == typeOne) {
            resId = R.id.iv_right;
            remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
            remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
        } else if (styleType == typeTwo) {
            resId = R.id.iv_left;
            remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
        } else {
            resId = 0;
            remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
            remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
        }

        // Theme detection inflates a system layout and may throw; a failure only leaves the
        // layout's own text colors in place.
        try {
            if (isDarkTheme(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContent(remoteViews);

        final NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        applyChannel(channel, soundUri, builder, manager);


        final Notification e = builder.build();
        e.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        final int finalResId = resId;

        if (finalResId != 0 && !TextUtils.isEmpty(icon)) {
            // Glide is started from the main thread, and the listener posts the notification in
            // both outcomes, without the image when loading fails.
            MainAndBackgroundHandlers.runOnMainThreadNow(new Runnable() {
                @Override
                public void run() {
                    Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(icon)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e1, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    if (manager != null) {
                                        manager.notify(id, e);
                                        PushAutoTrackHelper.onNotify(manager, id, e);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    remoteViews.setImageViewBitmap(finalResId, resource);
                                    if (manager != null) {
                                        manager.notify(id, e);
                                        PushAutoTrackHelper.onNotify(manager, id, e);
                                    }
                                    // Returning true tells Glide the listener has handled the
                                    // loaded bitmap.
                                    return true;
                                }
                            }).submit();
                }
            });
        } else if (manager != null) {
            manager.notify(id, e);
            PushAutoTrackHelper.onNotify(manager, id, e);
        }
    }

    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        int iconResId;
        // Special devices get the colored small icon, others the white one.
        if (DeviceUtils.isSpecialDevice()) {
            iconResId = R.drawable.business_app_icon_small;
        } else {
            iconResId = R.drawable.business_app_icon_small_white;
        }
        // PRIORITY_MAX and the builder's sound act only below O; from O on, the channel's
        // importance and sound govern.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(iconResId)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Private visibility hides the content on a secure lock screen.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Builds a high-importance channel with the custom sound, if any, and registers it on every
     * call, then ties the builder to it by id. Below O nothing happens.
     */
    private void applyChannel(ChannelConfig channel, Uri soundUri, Notification.Builder builder, NotificationManager notifyManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = channel.id;
            String name = channel.name;
            NotificationChannel notifyChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(soundUri, notifyChannel);

            notifyManager.createNotificationChannel(notifyChannel);
            builder.setChannelId(channel.id);
        }
    }

    private void setChannelSound(Uri soundUri, NotificationChannel notifyChannel) {
        // A null sound leaves the channel's default sound in place.
        if (soundUri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notifyChannel.setSound(soundUri, audioAttributes);
        }
    }

    private final String placeholderName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String placeholderNickname = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * For the two known keys, builds a resource URI from the package name and the raw sound's
     * resource id. Any other key returns null, so no custom sound is set.
     */
    private Uri getSoundUri(Context context, String sound) {
        if (sound.equals(soundIphoneKey)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (sound.equals(soundGoldKey)) {
            return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return null;
    }


    /**
     * Treats light default text as a dark notification background. For example, mid gray 0x808080
     * is about 222 from black, over the 180 threshold, so dark theme is reported.
     */
    private boolean isDarkTheme(Context context) {
        return !isColorSimilar(Color.BLACK, getDefaultTextColor(context));
    }

    private int getDefaultTextColor(Context context) {
        // This starting value is always overwritten by one of the branches below.
        int textColor = 1;
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews contentView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, the content view is created on demand; earlier versions read it from the
            // built notification.
            contentView = builder.createContentView();
        } else {
            contentView = notification.contentView;
        }
        int layoutId = contentView.getLayoutId();
        // Inflating the system's default content layout exposes the text color the platform uses
        // for titles.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);

        if (viewGroup.findViewById(android.R.id.title) != null) {
            TextView title = (TextView) viewGroup.findViewById(android.R.id.title);
            textColor = title.getCurrentTextColor();
        } else {
            // 没有标题控件时，遍历布局查找文字颜色
            textColor = findTextColor(viewGroup);
        }

        return textColor;
    }

    private boolean isColorSimilar(int baseColor, int color) {
        // Alpha is forced to opaque so only RGB counts; the distance is Euclidean, at most about
        // 441.7, between black and white.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        return value < 180.0;
    }

    /**
     * Breadth-first walk over nested ViewGroups; the last TextView found whose color is not -1
     * (opaque white) wins. If none qualifies it returns 0, which isColorSimilar treats as black.
     */
    private int findTextColor(ViewGroup viewGroup) {
        int layoutColor = 0;
        LinkedList<ViewGroup> linkedList = new LinkedList();
        linkedList.add(viewGroup);
        while (linkedList.size() > 0) {
            ViewGroup child = linkedList.getFirst();
            for (int i = 0; i < child.getChildCount(); i++) {
                if ((child.getChildAt(i) instanceof ViewGroup)) {
                    linkedList.add((ViewGroup) child.getChildAt(i));
                } else {
                    if ((child.getChildAt(i) instanceof TextView)) {
                        if (((TextView) child.getChildAt(i)).getCurrentTextColor() != -1) {
                            layoutColor = ((TextView) child.getChildAt(i)).getCurrentTextColor();
                        }
                    }
                }
            }
            // Removing the processed head advances the queue; remove(Object) drops the first
            // matching element, which is the head.
            linkedList.remove(child);
        }
        return layoutColor;
    }
}
