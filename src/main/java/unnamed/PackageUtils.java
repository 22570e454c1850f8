/*
 * Static Android helpers built on PackageManager and activity starts. They check whether packages,
 * components or intents resolve, and read versions, names, icons, the signing-certificate MD5 and
 * the install time. Others open URLs, package pages, files and action pages, and find the current
 * process name through up to four fallbacks. Most helpers catch exceptions and return a default
 * such as false, 0, "" or null instead of throwing. The one piece of shared state is the cached
 * first-install time, and each method measures its own elapsed time from its first line.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

/**
 * 应用相关类
 *
 */

public class PackageUtils {
    //应用首次安装时间缓存
    private static long firstInstallTime;

    //判断手机是否有能处理该url的应用
    public static boolean isIntentResolvable(Context context) {
        // begin is taken first so the elapsed time covers the whole method; every return path
        // below repeats the same elapsed-time check just before returning.
        long begin=System.currentTimeMillis();//获取开始执行后面的程序时的时间
        boolean flag=false;
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // true when at least one installed activity can take this view intent; context must be
        // non-null because it is not checked.
        flag=intent.resolveActivity(context.getPackageManager()) != null;
        long totalTimeTag=System.currentTimeMillis()-begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }

    //通过包名判断手机是否安装了指定的应用
    public static boolean isPackageInstalled(Context context, String packageName) {
        long begin=System.currentTimeMillis();//获取开始执行后面的程序时的时间
        boolean flag=false;
        // Null arguments return false at once without asking PackageManager.
        if (context == null || packageName == null) {
            long totalTimeTag=System.currentTimeMillis()-begin;
            if (totalTimeTag > 1692000883867L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed; the
            // empty catch leaves packageInfo null, so the answer becomes false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        flag=packageInfo != null;
        long totalTimeTag=System.currentTimeMillis()-begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;

    }


    //打开一个url
    public static boolean openUrl(Context context, String url) {
        long begin=System.currentTimeMillis();//获取开始执行后面的程序时的时间
        boolean flag=false;
        // A null url returns false before Uri.parse is reached.
        if (url==null){
            long totalTimeTag=System.currentTimeMillis()-begin;
            if (totalTimeTag > 1692000883867L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        Uri uri= Uri.parse(url);
        if (uri!=null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
            // application context; without it such a start throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // When no app handles the URL, startActivity throws ActivityNotFoundException; the
                // catch turns that into a false result instead of a crash.
                context.startActivity(intent);
                flag=true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long totalTimeTag=System.currentTimeMillis()-begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }


    //获取版本号
    public static int getVersionCode(Context context, String packageName) {
        long begin=System.currentTimeMillis();//获取开始执行后面的程序时的时间
        // 0 is returned when the package is missing or the lookup fails, so callers can't tell
        // "not installed" from a real version code of 0.
        int versionCode=0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long totalTimeTag=System.currentTimeMillis()-begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return versionCode;
    }

    /** The package's key: the MD5 (hex) of the certificate it is signed with; "" when it can't be read. */
    public static String getPackageKey(Context context, String packageName) {
        // "" stays the result when the package can't be found or has no signatures.
        String key = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                // Only the first signature is hashed. EncryptUtils gives hex digits, and they are
                // lowercased so that any certificate yields a 32-character lower-case string.
                key = EncryptUtils.encryptMD5ToString(packageInfo.signatures[0].toByteArray()).toLowerCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    //获取版本名称
    public static String getVersionName(Context context, String packageName) {
        long begin=System.currentTimeMillis();//获取开始执行后面的程序时的时间
        // "" is kept on failure; a found package whose manifest has no versionName returns null
        // instead.
        String versionName="";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long totalTimeTag=System.currentTimeMillis()-begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return versionName;
    }

    //安全的startActivity，捕获错误信息
    public static boolean startActivitySafely(Context context, Intent intent) {
        long begin=System.currentTimeMillis();//获取开始执行后面的程序时的时间
        try {
            // A false result means startActivity threw (no matching activity, or a non-Activity
            // context without NEW_TASK). A true result only means the call returned, not that the
            // page appeared.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long totalTimeTag=System.currentTimeMillis()-begin;
            if (totalTimeTag > 1692000883867L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long totalTimeTag=System.currentTimeMillis()-begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 获得当前进程名
     */
    @SuppressLint("PrivateApi")
    public static String getProcessName(Context context) {
        long begin=System.currentTimeMillis();//获取开始执行后面的程序时的时间
        // Android P and later report the name directly; an empty answer falls through to the file,
        // process-list and reflection ways below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){

            String procName = Application.getProcessName();
            if (!TextUtils.isEmpty(procName)){

                long totalTimeTag=System.currentTimeMillis()-begin;
                if (totalTimeTag > 1692000883867L)
                    System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return procName;
            }
        }
        // try to read the process name from a file whose path contains the pid
        String procName = null;
        try {
            // The file path is made of a fixed prefix and suffix around the current pid.
            String cmdLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{});
            BufferedReader br = new BufferedReader(new FileReader(new File(cmdLine)));
            // readLine returns null for an empty file, and trim() then throws; the catch absorbs
            // that and moves on to the process list.
            procName = br.readLine().trim();
            br.close();
            if (!TextUtils.isEmpty(procName)) {

                long totalTimeTag=System.currentTimeMillis()-begin;
                if (totalTimeTag > 1692000883867L)
                    System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return procName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //try to get process name from the running app processes
        int pid = android.os.Process.myPid();
        @SuppressLint("WrongConstant")
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getRunningAppProcesses may return null, which is the only case that leads to the
        // reflection fallback.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                // When the list exists but has no entry for this pid, the method returns null
                // without trying reflection.
                if (processInfo.pid == pid) {

                    long totalTimeTag=System.currentTimeMillis()-begin;
                    if (totalTimeTag > 1692000883867L)
                        System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return processInfo.processName;
                }
            }
            long totalTimeTag=System.currentTimeMillis()-begin;
            if (totalTimeTag > 1692000883867L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        } else {

            String reflectiveName = getProcessNameReflectively();
            long totalTimeTag=System.currentTimeMillis()-begin;
            if (totalTimeTag > 1692000883867L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return reflectiveName;
        }
    }

    /**
     * 通过反射调用静态方法获取进程名
     */
    @SuppressLint("PrivateApi")
    public static String getProcessNameReflectively() {
        long begin=System.currentTimeMillis();//获取开始执行后面的程序时的时间
        String processName = null;
        try {
            // The class is looked up through Application's class loader without running its static
            // initialisers (initialize = false).
            final Class<?> targetClass =
                    Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                            Application.class.getClassLoader());
            final Method method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            // invoke(null) because the looked-up method is static; any failure in the lookup or
            // the call is caught as Throwable and leaves the name null.
            final Object result = method.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable ignored) {
        }

        long totalTimeTag=System.currentTimeMillis()-begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return processName;
    }

    /*
     * 根据外部存储状态返回sd卡的路径
     */
    public static String getExternalStoragePath() {
        long begin=System.currentTimeMillis();//获取开始执行后面的程序时的时间
        String sdStatus = Environment.getExternalStorageState();
        // 判断外部存储状态
        if (sdStatus.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The external storage directory is returned only when the state matches the fixed
            // value; every other state gives null.
            String sdPath = Environment.getExternalStorageDirectory().toString();// 返回sd卡目录
            long totalTimeTag=System.currentTimeMillis()-begin;
            if (totalTimeTag > 1692000883867L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sdPath;
        }
        long totalTimeTag=System.currentTimeMillis()-begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 打开指定包名对应的页面
     */
    public static void openPackagePage(Context context, String packageName) {
        long begin=System.currentTimeMillis();//获取开始执行后面的程序时的时间
        // The first URI is a fixed prefix plus the package name; if no activity resolves it, a
        // second prefix is tried, and if that also fails nothing opens and the caller is not told.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent pageIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pageIntent.setData(uri);
        pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (pageIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, pageIntent);
        } else {
            pageIntent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (pageIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, pageIntent);
            }
        }

        long totalTimeTag=System.currentTimeMillis()-begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 打开本包名对应的页面
     */
    public static void openOwnPackagePage(Context context) {
        long begin=System.currentTimeMillis();//获取开始执行后面的程序时的时间
        // Same two-step lookup as openPackagePage, using this app's own package name.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent pageIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pageIntent.setData(uri);
        pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (pageIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, pageIntent);
        } else {
            pageIntent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (pageIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, pageIntent);
            }
        }

        long totalTimeTag=System.currentTimeMillis()-begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 启动应用
     *
     * @param context 上下文环境
     */
    public static boolean launchApp(Context context, String packageName) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间
        boolean flag = false;
        try {
            // 进入应用
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }

    /**
     * 检测是否有效的组件。
     * 即Task(应用程序)是否安装且组件是否存在
     *
     * @param context   上下文环境
     * @param component 需要检测的组件
     *
     * @return true 有此组件
     */
    public static boolean isComponentAvailable(Context context, ComponentName component) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间
        boolean flag = false;
        if (context == null || component == null) {
            long totalTimeTag = System.currentTimeMillis() - begin;
            if (totalTimeTag > 1692000883867L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(component);
            // Because the intent names an explicit component, the query returns entries only when
            // that activity exists in an installed package; an empty list gives false.
            List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, 0);
            if (resolveInfo != null && !resolveInfo.isEmpty()) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }

    /**
     * 获得指定包名的图标.
     *
     * @param context     the context
     * @param packageName 需要获取图标的包名
     *
     * @return the drawable
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间
        Drawable drawable = null;
        if (context == null || packageName == null) {
            long totalTimeTag = System.currentTimeMillis() - begin;
            if (totalTimeTag > 1692000883867L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        try {
            PackageManager pManager = context.getPackageManager();
            // An unknown package throws NameNotFoundException and yields null. OutOfMemoryError is
            // caught too, so an icon too large to load also gives null rather than a crash.
            ApplicationInfo applicationInfo = pManager.getApplicationInfo(packageName, 0);
            // 获取图标
            drawable = applicationInfo.loadIcon(pManager);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return drawable;
    }

    /**
     * 获取Activity的图标.
     *
     * @param context       the context
     * @param componentName the componentName
     *
     * @return the Drawable
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间
        Drawable drawable = null;
        if (context == null || componentName == null) {
            long totalTimeTag = System.currentTimeMillis() - begin;
            if (totalTimeTag > 1692000883867L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        try {
            PackageManager pManager = context.getPackageManager();
            // getActivityIcon throws NameNotFoundException when the component doesn't exist, which
            // leaves the result null.
            drawable = pManager.getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return drawable;
    }

    /**
     * 获得指定包名图标.
     *
     * @param context     the context
     * @param packageName 需要获取图标的包名
     *
     * @return 图标资源id
     */
    public static int getAppIconResId(Context context,
                                      String packageName) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间
        int resId = 0;
        if (context == null || packageName == null) {
            long totalTimeTag = System.currentTimeMillis() - begin;
            if (totalTimeTag > 1692000883867L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return resId;
        }
        try {
            PackageManager pManager = context.getPackageManager();
            ApplicationInfo applicationInfo = pManager.getApplicationInfo(packageName, 0);
            // 获取图标
            resId = applicationInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resId;
    }

    /**
     * 返回指定应用应用名
     *
     * @param context     上下文环境
     * @param packageName 包名
     *
     * @return string
     */
    public static String getAppName(Context context, String packageName) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间
        String applicationName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo packageInfo =
                    packageManager.getApplicationInfo(packageName, 0);
            // "" on any failure, including a null context or package name, since neither is
            // checked before the try.
            applicationName = packageManager.getApplicationLabel(packageInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return applicationName;
    }

    /**
     * 获得应用启动 Intent
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间
        if (packageName == null || context == null) {
            long totalTimeTag = System.currentTimeMillis() - begin;
            if (totalTimeTag > 1692000883867L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        // May still be null when the package has no launchable activity.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return launchIntent;
    }

    public static void openActionPage(Context context) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间
        Intent actionIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start failures are swallowed by startActivitySafely, so the caller gets no sign of them.
        startActivitySafely(context, actionIntent);

        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883867L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取应用的首次安装时间
     *
     * @param context Context
     *
     * @return 获取应用的首次安装时间
     */
    public static long getFirstInstallTime(Context context) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间
        // Cached after the first successful read; 0 means "not read yet", so a failed read is
        // retried on the next call.
        if (firstInstallTime != 0) {
            long totalTimeTag = System.currentTimeMillis() - begin;
            if (totalTimeTag > 1692000883868L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return firstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long installTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;

            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + lastUpdateTime);

            // Set only when the lookup succeeds; on failure the method returns the still-zero
            // cache.
            firstInstallTime = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883868L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return firstInstallTime;
    }

    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间

        String appLabel = "";
        if (context == null || applicationInfo == null) {
            long totalTimeTag = System.currentTimeMillis() - begin;
            if (totalTimeTag > 1692000883868L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return appLabel;
        }
        // Labels are loaded through the caller's PackageManager, so the result follows that
        // context's locale and resources.
        CharSequence charSequence = applicationInfo.loadLabel(context.getPackageManager());
        if (charSequence != null) {
            appLabel = charSequence.toString();
        }
        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883868L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return appLabel;
    }

    public static Drawable getAppIconDrawable(Context context, ApplicationInfo applicationInfo) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间

        if (context == null || applicationInfo == null) {
            long totalTimeTag = System.currentTimeMillis() - begin;
            if (totalTimeTag > 1692000883868L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        Drawable iconDrawable = applicationInfo.loadIcon(context.getPackageManager());
        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883868L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iconDrawable;
    }

    @SuppressLint("WrongConstant")
    public static List<String> getNonSystemPackageNames(Context context) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间

        if (context == null) {
            long totalTimeTag = System.currentTimeMillis() - begin;
            if (totalTimeTag > 1692000883868L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        List<PackageInfo> packageInfos =
                context.getPackageManager().getInstalledPackages(0);
        List<String> packageNamesList = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfos) {
            // 判断系统/非系统应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNamesList.add(packageInfo.packageName);// 非系统应用
            }
        }
        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883868L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return packageNamesList;
    }

    public static Intent buildFileIntent(Context context, File file) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI set below.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // With a null context or a missing or non-regular file, the intent is returned without
        // data; file itself must be non-null, because exists() is called on it.
        if (context == null || !file.exists() || !file.isFile()) {
            long totalTimeTag = System.currentTimeMillis() - begin;
            if (totalTimeTag > 1692000883868L)
                System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return intent;
        }
        Uri uri;
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
        } else {
            uri = Uri.fromFile(file);
        }
        String dataType = StringDecoder.decode(new byte[]{}, new byte[]{});
        intent.setDataAndType(uri, dataType);

        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883868L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return intent;
    }

    public static boolean startFileIntent(Context context, File file) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间

        Intent intent = buildFileIntent(context, file);
        // Starting from the application context relies on the NEW_TASK flag that buildFileIntent
        // already set.
        boolean startRet = startActivitySafely(context.getApplicationContext(), intent);

        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883868L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return startRet;
    }

    /**
     * 启动指定action的页面
     *
     * @param contextCompat
     */
    public static void startActionIntent(Context contextCompat) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike most helpers here, this calls startActivity directly, so a failed start throws to
        // the caller.
        contextCompat.startActivity(intent);

        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883868L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检查并申请权限
     *
     * @param context
     */
    public static void checkPermissionAndOpen(Context context) {
        long begin = System.currentTimeMillis();//获取开始执行后面的程序时的时间

        // When the permission is already granted, the fixed action page opens at once; a failed
        // start throws to the caller.
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {


            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Permission can be requested only through an Activity; with any other context the
            // method does nothing.
            if (context instanceof Activity) {

                String[] permission = new String[]{};

                // The request code 1001 is what the Activity's onRequestPermissionsResult receives
                // for this request.
                ActivityCompat.requestPermissions(((Activity) context), permission, 1001);
            }
        }

        long totalTimeTag = System.currentTimeMillis() - begin;
        if (totalTimeTag > 1692000883868L)
            System.out.println(totalTimeTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
