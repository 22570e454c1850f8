/*
 * Reports whether the app may post notifications and opens the system screen where the user can
 * change that. isNotificationEnabled picks a strategy by API level: it returns true below 19, does
 * a reflective AppOpsManager check from 19 to 23, and asks NotificationManagerCompat from 24 on.
 * openNotificationSettings builds an Intent whose action, data and extras depend on
 * isSpecialDevice and the API level, then starts it as a new task. The two static name constants
 * are resolved once, when the class loads, and are used only by the reflective path.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    /**
     * Name of the AppOpsManager method looked up by reflection, with a signature of two ints and a
     * String.
     */
    private static final String appOpsMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the AppOpsManager field whose Integer value becomes the first argument of the
     * reflected method.
     */
    private static final String appOpsFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static boolean isNotificationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        // Below API 19 no check is made, and notifications are reported as enabled.
        if (Build.VERSION.SDK_INT < 19) {
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1692000884445L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (Build.VERSION.SDK_INT < 24) {
            // The system service name is decoded at call time, and the result is cast directly to
            // AppOpsManager.
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                // Class.forName on AppOpsManager's own name gives the same Class object as
                // AppOpsManager.class.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(appOpsMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(appOpsFieldName);
                // The argument to get is ignored when the field is static; if it were an instance
                // field, this line would throw and control would go to the catch block.
                Integer value = (Integer) opField.get(Integer.class);
                // The arguments go in the order op value, uid, package name, and only MODE_ALLOWED
                // counts as enabled; any other mode yields false.
                boolean isEnable = ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg)) == AppOpsManager.MODE_ALLOWED;
                long totalTime = System.currentTimeMillis() - startTime;
                if (totalTime > 1692000884445L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isEnable;
            } catch (Exception e) {
                e.printStackTrace();
                long totalTime = System.currentTimeMillis() - startTime;
                if (totalTime > 1692000884445L) {
                    System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        // From API 24 on, the compat library answers directly, without reflection.
        boolean isEnable = NotificationManagerCompat.from(context).areNotificationsEnabled();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884445L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnable;
    }
    
    public static void openNotificationSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as an
        // Application context.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes before every API-level branch, so a matching device uses the URI
        // form whatever its API level.
        if (isSpecialDevice()) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= 26) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // startActivity throws ActivityNotFoundException if no activity handles the intent, and
        // nothing here catches it.
        context.startActivity(localIntent);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884445L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public static boolean isSpecialDevice() {
        long startTime = System.currentTimeMillis();
        // Compares Build.MODEL against one decoded model string, exact and case-sensitive; because
        // equals is called on the decoded string, a null Build.MODEL yields false instead of
        // throwing.
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884445L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
