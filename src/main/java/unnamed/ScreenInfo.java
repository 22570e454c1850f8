package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The screen as the app's resources see it. */
public class ScreenInfo {
    private static final ScreenInfo instance = new ScreenInfo();

    public static ScreenInfo getInstance() {
        return instance;
    }

    /** Width and height in pixels, "width*height". */
    public String getScreenSize(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
