/*
 * Static helpers around the package and activity managers: checking, launching and describing
 * installed apps, starting activities, posting a short-lived notification, and inspecting this
 * app's tasks and processes. The package lookups catch exceptions and fall back to false, 0, an
 * empty string or null; the task and process queries catch nothing. No state is kept between
 * calls; every method works from the Context passed in.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public class AppInfoUtils {

    /**
     * An unknown package makes getPackageInfo throw, leaving packageInfo null and the result
     * false; a null context or empty name returns false without any lookup.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignored) {
        }
        return packageInfo != null;
    }

    /**
     * Any exception, from the intent lookup or from startActivity, is printed and reported as
     * false rather than thrown.
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            context.startActivity(
                    context.getPackageManager().getLaunchIntentForPackage(packageName));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity; the
     * flag is added to the caller's own Intent object.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            if(!(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static void showNotification(int smallIconId, Context context, String notifyTitle, String notifyContent) {
        try {
            // The service name comes from StringDecoder.decode and the result is cast to
            // NotificationManager; any failure from here on is swallowed by the empty catch, so
            // nothing is posted and nothing is reported.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[] {},new byte[] {}));
            String tag = context.getString(R.string.app_name);
            // The app name serves as channel id, channel name and notification tag; channels are
            // only needed from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(tag, tag, NotificationManager.IMPORTANCE_HIGH));
            }
            Notification notification = new NotificationCompat.Builder(context, tag)
                    .setSmallIcon(smallIconId)
                    .setContentTitle(notifyTitle)
                    .setContentText(notifyContent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true).build();
            // A fixed id with a fixed tag means each call replaces the previous notification
            // instead of adding another.
            int notificationId = 65670;
            notificationManager.notify(tag, notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, tag, notificationId, notification);

            // 2秒后自动取消通知
            new Thread(new Runnable() {
                // Runs on its own thread and cancels by the same tag and id; an interrupt only
                // shortens the wait, and a newer notification posted meanwhile is cancelled too.
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * 0 is returned for an unknown package or any failure, so it cannot be told apart from a real
     * version code of 0.
     */
    public static int getVersionCode(Context context,String packName){
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packName, 0);
            return pi.versionCode;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Starts as the empty string, which is what an unknown package returns; a package without a
     * version name can give null.
     */
    public static String getVersionName(Context context,String packName){
        String versionName="";
        try {
            PackageManager pm = context.getPackageManager();
            // 得到该应用的包信息
            PackageInfo packageInfo = pm.getPackageInfo(packName, 0);
            versionName = packageInfo.versionName;
        }catch (Exception e){
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns PackageUtils.getProcessName for the context unchanged.
     */
    public static String getChannel(Context context){
        return unnamed.PackageUtils.getProcessName(context);
    }

    /**
     * Null context or empty name give null at once; an unknown package throws inside the try and
     * gives null too.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(packageName, 0).loadIcon(pm);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 根据包名获取App名
     *
     * @param context
     * @param packageName 包名
     * @return App名 null
     */
    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();

            ApplicationInfo aInfo = pm.getApplicationInfo(packageName, 0);
            CharSequence cs = aInfo.loadLabel(pm);

            return cs.toString();
        } catch (Exception ignored) {

            return null;
        }
    }

    /**
     * 获取栈顶activity的名称
     * @param context
     * @return
     */
    public static String getTopActivityName(Context context){
        // Since API 21 getRunningTasks returns only the caller's own tasks and some non-sensitive
        // ones, newest first, here at most 10.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[] {},new byte[] {}));
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(10);
        int i = 0;
        int topActivityIndex = 0;
        String pn = context.getPackageName();

        // An empty list returns here; without this check rti.get below would throw.
        if (rti == null || rti.isEmpty()) {
            return null;
        }

        // The first task whose top or base activity belongs to this app is chosen; if none does,
        // index 0, the newest task, is used.
        for (; i < rti.size(); i++) {
            ActivityManager.RunningTaskInfo info = rti.get(i);
            if (info.topActivity.getPackageName().equals(pn) || info.baseActivity.getPackageName().equals(pn)) {
                topActivityIndex = i;
                break;
            }
        }

        ActivityManager.RunningTaskInfo info = rti.get(topActivityIndex);
        String cn = info.topActivity.getClassName();
        return cn;
    }

    /**
     * 判断当前应用是否在栈顶
     * @param context
     * @return
     */
    public static boolean isAppOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[] {},new byte[] {}));
        // Only the newest task is requested, so true means this app's activity sits at its top.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 如果应用曾经在栈顶的话，把应用恢复到栈顶
     * @param context
     */
    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[] {},new byte[] {}));
        // Up to 50 tasks are scanned and the first one topped by this app is moved to the front,
        // which needs the REORDER_TASKS permission; no match does nothing.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(runningTaskInfo.id, 0);
                break;
            }
        }
    }

    /**
     * 判断此时进程是否在前台
     * @param context
     * @return
     */
    public static boolean isAppProcessForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[] {},new byte[] {}));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfos) {
            // Only a foreground process named like the app's default process counts, so other
            // processes of the app never make this true.
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && runningAppProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public static Boolean isValidApkFile(Context context, String apkFilePath){
        String packageName="";
        try {
            PackageManager pm = context.getPackageManager();
            // An unparsable file gives null info and any exception is swallowed; both leave
            // packageName empty so the result is false.
            PackageInfo info = pm.getPackageArchiveInfo(apkFilePath,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                packageName = appInfo.packageName;  //得到安装包名称
            }
        }catch (Exception e){
        }

        return !TextUtils.isEmpty(packageName);

    }
}
