package unnamed;

import android.content.res.Configuration;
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

    /** The resources with font scale 1, so that the system's font size does not change the layout. */
    public Resources adaptResources(Resources resources) {
        return withFontScale(resources, 1f);
    }

    /** The resources with the system's own font scale. */
    public Resources originalResources(Resources resources) {
        return withFontScale(resources, Resources.getSystem().getConfiguration().fontScale);
    }

    private Resources withFontScale(Resources resources, float fontScale) {
        Configuration config = resources.getConfiguration();
        if (config.fontScale != fontScale) {
            config.fontScale = fontScale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }
}
