package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Turns an activity's light status bar (dark icons over a light bar) on and off, and tells whether it is on.
 */
public class StatusBarHelper {

    public static void enable(Activity activity) {
        setLight(activity, true);
    }

    public static void disable(Activity activity) {
        setLight(activity, false);
    }

    public static boolean isLight(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    private static void setLight(Activity activity, boolean light) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
