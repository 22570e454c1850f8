/*
 * Sets status bar and navigation bar appearance and reads their heights through static methods
 * that each forward their arguments to a single StatusBarCompat or BarUtils call. Methods that
 * change appearance act on the Activity, Window or View the caller passes in, so they belong on
 * the UI thread like any other view or window change. The two height getters return the delegates'
 * int results unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.BarUtils;
import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {
    
    public static void setTransparentStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Forwards the Activity to StatusBarCompat, which changes that Activity's window.
        StatusBarCompat.setTransparentStatusBar(activity);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884447L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Forwards darkMode as the flag of StatusBarCompat.setStatusBarTranslucent; no call named for
     * dark mode is made.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        long startTime = System.currentTimeMillis();
        StatusBarCompat.setStatusBarTranslucent(activity, darkMode);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884447L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * The status bar height is computed by StatusBarCompat from the Resources passed in.
     */
    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        int result = StatusBarCompat.getStatusBarHeight(resources);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884447L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Delegates to BarUtils.getNavBarHeight from the utilcode library, not to StatusBarCompat, and
     * that call takes no arguments.
     */
    public static int getNavigationBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        int result = BarUtils.getNavBarHeight();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884447L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Both colors are passed straight through as int color values, together with the darkMode
     * flag.
     */
    public static void setStatusBarStyle(Activity activity, boolean darkMode, int statusBarColor, int navigationBarColor) {
        long startTime = System.currentTimeMillis();
        StatusBarCompat.applyStatusBarStyle(activity, darkMode, statusBarColor, navigationBarColor);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884447L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public static void setFullScreen(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Uses the Activity's current window; setWindowTransparent calls the same method with a
        // Window the caller passes in directly.
        StatusBarCompat.setFullScreen(activity.getWindow());
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884447L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public static void setStatusBarPadding(Context context, View view) {
        long startTime = System.currentTimeMillis();
        // StatusBarCompat sizes the given view's height to the status bar, using the context for
        // the measurement.
        StatusBarCompat.setViewHeightToStatusBar(context, view);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884447L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public static void setWindowTransparent(Window window) {
        long startTime = System.currentTimeMillis();
        // Calls the same StatusBarCompat.setFullScreen as setFullScreen, so for the same window
        // the two methods have the same effect.
        StatusBarCompat.setFullScreen(window);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884447L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
