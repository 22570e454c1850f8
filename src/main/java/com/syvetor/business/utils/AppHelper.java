/*
 * Static Android helpers that reach the Application through ServiceRouter, check runtime
 * permissions (with a debug-only override read from PropertiesStore), show permission and settings
 * dialogs, and launch the app-settings and file-viewer screens. They also gather device data:
 * labels of installed non-system apps, the device id and MAC, and a random id kept in user
 * preferences. Most methods fetch the Application themselves through getApplication, so
 * ServiceRouter must already hold an app service handle before any of them runs. Every dialog
 * button does its own work first and then reports the click to SensorsDataAutoTrackHelper.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.DebugFlags;
import unnamed.ServiceRouter;

public class AppHelper {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private AppHelper() {
    }


    /**
     * 获取Application对象
     */
    public static Application getApplication() {
        // Every helper here that needs a Context but takes none comes through this call, so it
        // depends on ServiceRouter's app service handle being set up.
        return ServiceRouter.getInstance().getAppServiceHandle().getApplication();
    }

    /** Whether WeChat is installed, as the share SDK sees it from the context's activity (or the one in front). */
    public static boolean isWeixinAvailable(Context context) {
        // A plain application or service context yields null here, so the top activity is tried
        // next; if neither exists the method returns false without asking the share SDK.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        return activity != null && UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    /** Alipay's SDK authorises in the Alipay app or, without it, in its own web page. */
    public static boolean isAlipayAvailable() {
        return true;
    }

    /**
     * Each hasPermission variant passes one fixed name from StringDecoder to hasPermission and
     * checks it against the Application, not against any caller's context.
     */
    public static boolean hasPermissionOne() {
        return hasPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPermissionTwo() {
        return hasPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The context parameter is not used; the check runs against the Application like the other
     * variants.
     */
    public static boolean hasPermissionFour(Context context) {
        return hasPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPermissionThree() {
        return hasPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断权限是否打开
     * @param context 上下文
     * @param permissionName 权限名
     */
    public static boolean hasPermission(Context context, String permissionName) {
        // The override exists only when DebugFlags reports debug mode; otherwise control goes
        // straight to the real system check at the end.
        if(DebugFlags.isDebugEnabled()){
            // 调试模式下可由配置项强制指定权限结果
            int index = -1;
            // Matching happens in two steps: hashCode picks a case cheaply, then equals confirms
            // the name, because different strings can share a hash code. A confirmed name maps to
            // an index from 0 to 3, and that index selects which PropertiesStore key is read.
            switch (permissionName.hashCode()) {
                case -973170826:
                    if (permissionName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (permissionName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (permissionName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (permissionName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            // A name that matched no case leaves index at -1, so no lookup happens and permission
            // keeps this initial value.
            String permission = "";
            switch (index){
                case 0:
                    permission = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 1:
                    permission = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 2:
                    permission = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 3:
                    permission = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                default:
                    break;
            }
            // The stored value is compared with two markers: the first forces a granted answer,
            // the second forces a denied answer, and any other value falls through to the real
            // check.
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(permission)){
                return true;
            }
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(permission)){
                return false;
            }
        }
        // Granted only when the result equals PERMISSION_GRANTED; ContextCompat runs the same
        // check across API levels.
        return ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 显示提示框
     */
    public static void showRationaleDialog(Activity activity, String message,
                                            final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // The positive button tells PermissionUtils to go on with the request and the negative
        // button tells it to stop; in both cases the click is tracked after the callback.
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }


    public static void showDialog(Context context,String message) {
        // Same dialog as showFinishableDialog, but the host activity stays open after either
        // button.
        showFinishableDialog(context, message, false);
    }


    /**
     * AlertDialog needs a context backed by an Activity theme. With finishActivity set, either
     * button also closes the activity behind the context.
     */
    public static void showFinishableDialog(final Context context,String message, final boolean finishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    // getActivityByContext gives null for a context with no activity behind it;
                    // then only the dialog is dismissed.
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if(activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if(activity != null) {
                        activity.finish();
                    }
                }
                // Besides the shared dismiss and finish steps, only this button opens the app's
                // system settings page.
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Not cancelable, so back or an outside tap does nothing, and the user must pick one of
        // the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 打开应用权限页面
     */
    public static void openAppSettings() {
        // The Application is used because the caller passes no context; starting an activity from
        // a non-activity context requires FLAG_ACTIVITY_NEW_TASK, which is set below.
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The data URI is a fixed prefix followed by this app's own package name, so the settings
        // page opens for this app.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开文件
     */
    public static void openFile(String filepath, Context context) {
        // NEW_TASK lets any context start the viewer. FileUris attaches the file and a fixed type
        // to the intent, and startActivitySafely then does the launch.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filepath);
        FileUris.setIntentDataForFile(
                context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        AppInfoUtils.startActivitySafely(context, intent);
    }


    /**
     * Returns a map from package name to label for installed apps without FLAG_SYSTEM; a null
     * context gives an empty map.
     */
    public static Map<String,String> getInstalledAppLabels(Context context) {
        Map<String,String> info = new HashMap<>();
        if(context != null){
            final PackageManager pm = context.getPackageManager();
            //获取已安装的应用包
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo pi = packageInfos.get(i);
                //判断是否为非系统预装的应用程序
                if((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0){
                    String packageName = pi.packageName;
                    CharSequence label = pm.getApplicationLabel(packageInfos.get(i).applicationInfo);
                    // An app whose label equals its package name is left out of the map.
                    if(!label.equals(packageName)){
                        info.put(packageName,String.valueOf(label));
                    }
                }
            }
        }
        return info;
    }

    /**
     * Always a two-slot array: slot 0 is the device id and slot 1 the MAC. A slot stays null when
     * the context is null or its call throws, and if the first call throws the second is never
     * tried.
     */
    public static String[] getDeviceIds(Context context) {
        String[] ids = new String[2];
        if(context != null){
            try {
                ids[0] = DeviceConfig.getDeviceId(context);
                ids[1] = DeviceConfig.getMac(context);
            }catch (Exception e){
                // ignore
            }
        }
        return ids;
    }


    /**
     * The id is read from user preferences, and an empty or missing value is replaced by a new one
     * saved with apply, so later calls return the same id. The same StringDecoder key is used for
     * both the read and the write.
     */
    public static String getOrCreateId() {
        PrefsManager preferences = PrefsManager.getUserPrefs(AppHelper.getApplication());
        String cycId = preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if(TextUtils.isEmpty(cycId)){
            cycId = generateRandomId();
            preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),cycId);
            preferences.apply();
        }
        return cycId;
    }

    /**
     * The id is the current time in milliseconds followed by five random decimal digits; for
     * example, 123456789 with digits 4, 0, 7, 1, 9 gives "12345678940719".
     */
    private static String generateRandomId() {
        StringBuilder cycId = new StringBuilder();
        cycId.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for(int i = 0;i < 5;i++){
            cycId.append(random.nextInt(10));
        }
        return cycId.toString();
    }

}
