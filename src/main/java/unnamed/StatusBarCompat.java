/*
 * Sets the status bar colour, icon tone and translucency on an Activity's window, choosing calls
 * by API level: 21 and up use the window colour and system UI flags, 19 to 20 use the translucent
 * flag plus a tint view, and older levels get no colouring. The status bar height is kept in one
 * static cache shared by all callers. It is filled by trying, in turn, a reflected resource id, a
 * resource lookup by name and a 36 dp default. setStatusBarTranslucent feeds applyStatusBarStyle,
 * which may call setLightStatusBar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.syvetor.vipgift.StringDecoder;
import java.lang.reflect.Field;

public class StatusBarCompat {
    /**
     * This value is never reset. Once a positive height is stored, every later call with non-null
     * resources returns it without looking again, for as long as the class stays loaded.
     */
    private static int cachedStatusBarHeight = 0;
    private static final int defaultStatusBarDp = 36; // 默认状态栏高度（dp）
    private static int getDefaultStatusBarHeight() {
        final long _m =System.currentTimeMillis();
        int var = DensityUtil.dpToPx(defaultStatusBarDp);
        // 耗时检查
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1692000883690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    /**
     * Lets content draw under the status bar. On API 21+ it clears the translucent flag, requests
     * a stable full-screen layout and paints the bar transparent; on 19-20 it only sets the
     * translucent flag. A null activity or window, or an older API, changes nothing.
     */
    public static void setTransparentStatusBar(Activity activity) {
        final long _m =System.currentTimeMillis();
        // 让 DecorView 绘制到状态栏后
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // 对于 Android 5.0+ 才有 setStatusBarColor
                if (Build.VERSION.SDK_INT >= 21) { // API 21
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    );
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= 19) { // 4.4
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // 不直接 setStatusBarColor（4.4 不支持）
                }
            }
        }
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1692000883690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void setStatusBarTranslucent(Activity activity, boolean darkContent) {
        final long _m =System.currentTimeMillis();
        if (activity  == null) {
            long elapsed = System.currentTimeMillis() - _m;
            if (elapsed > 1692000883690L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // darkContent false makes lightIcons true, which passes 0x33000000 (black at alpha 0x33)
        // for API 21-22 and sets the light-status-bar flag on 23+. darkContent true passes 0 for
        // both colours and leaves that flag off. On 23+ the bar colour is 0 (transparent) either
        // way.
        boolean lightIcons = !darkContent;
        // 5.0-5.1 上亮色模式时使用半透明黑（0x33000000）
        applyStatusBarStyle(activity, lightIcons, 0, lightIcons ? 0x33000000 : 0);
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1692000883690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the height in pixels. Null resources give the default height without touching the
     * cache. Otherwise the three lookups below run in order, each only while the cache is still
     * zero or negative.
     */
    public static int getStatusBarHeight(Resources resources) {
        final long _m =System.currentTimeMillis();
        if (resources == null) {
            int var = getDefaultStatusBarHeight();
            long elapsed = System.currentTimeMillis() - _m;
            if (elapsed > 1692000883690L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return var;
        }

        // 1) 首先通过反射读取资源 id
        if (cachedStatusBarHeight <= 0) {
            try {
                // Loads a class named by a decoded string, creates an instance with its no-arg
                // constructor and reads one of its public fields. The field's text is parsed as a
                // resource id, and that dimension in pixels becomes the cached height.
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int status = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 2) 未取到时按资源标识符查找
        if (cachedStatusBarHeight <= 0) {
            // Returns -1 when no resource matches, which keeps the cache non-positive so the
            // default is used next.
            cachedStatusBarHeight = getStatusBarHeightFromResources(resources);
        }

        // 3) 回退到默认高度
        if (cachedStatusBarHeight <= 0) {
            // Once the default is stored, later calls stop retrying the first two lookups,
            // provided dpToPx gives a positive value.
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        int var = cachedStatusBarHeight;
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1692000883690L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    /**
     * 尝试通过 resource identifier 查找状态栏高度
     */
    private static int getStatusBarHeightFromResources(Resources res) {
        final long _m =System.currentTimeMillis();
        int statusBarHeight = -1;
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when nothing matches the decoded name, type and package, so the
        // method then returns -1.
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1692000883691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }

    /**
     * Returns 0 below API 19 and the cached height from 19 up; the two upper branches make the
     * same call.
     */
    public static int getStatusBarHeightCompat(Resources resources) {
        final long _m =System.currentTimeMillis();
        int statusBarHeight = 0;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {  //4.4以下版本不支持状态栏变色
            statusBarHeight = 0;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            statusBarHeight = getStatusBarHeight(resources);
        } else {
            statusBarHeight = getStatusBarHeight(resources);
        }
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1692000883691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }

    /**
     * 应用状态栏样式
     *
     * @param activity 当前Activity
     * @param lightIcons 是否使用亮色状态栏（深色图标，API 23+）
     */
    public static void applyStatusBarStyle(Activity activity, boolean lightIcons, int statusBarColor,int transStatusBarColor) {
        final long _m =System.currentTimeMillis();
        // activity must not be null, because its window is read without a check. Below API 19 the
        // window is left as it is.
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 清除透明状态栏标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // 设置布局延伸到状态栏
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );

            // 允许绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // From API 23 the bar takes statusBarColor and the icons may turn dark. On 21-22 it
            // takes transStatusBarColor instead, and lightIcons has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 设置状态栏颜色
                window.setStatusBarColor(statusBarColor);

                // 设置状态栏文字颜色
                if (lightIcons) {
                    // setSystemUiVisibility above replaced the whole flag set, so this ORs the
                    // light flag into the new set. With lightIcons false, any earlier light flag
                    // stays cleared.
                    setLightStatusBar(activity);
                }
            } else {
                // Android 5.0-5.1 使用传入的颜色
                window.setStatusBarColor(transStatusBarColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android 4.4 使用半透明效果
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // 使用 SystemBarTintManager 实现半透明效果
            try {
                // On API 19-20 a tint view coloured transStatusBarColor sits behind the
                // translucent bar. Any exception from the tint manager is ignored, leaving only
                // the translucent flag.
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(transStatusBarColor);
            } catch (Exception e) {
                // 忽略错误
            }
        }

        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1692000883691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 设置状态栏文字颜色为深色
     */
    public static void setLightStatusBar(Activity activity) {
        final long _m =System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // API 23
            // 设置状态栏文字为黑色（亮色模式）
            View decorView = activity.getWindow().getDecorView();
            // ORs the flag in so that other system UI flags already set are kept; below API 23
            // nothing changes.
            decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        }
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1692000883691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置View高度为状态栏高度
     * 用于实现view容器高度与状态栏高度一致
     * 需要view已有LayoutParams
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        final long _m =System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4及以上
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The height is looked up, filling the cache, even when the view has no layout params.
            // Without params the view is not resized.
            int height = getStatusBarHeight(context.getResources());
            if (layoutParams != null) {
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        }
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1692000883691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置全屏显示
     */
    public static void setFullScreen(Window window) {
        final long _m =System.currentTimeMillis();
        // Below API 19 the status bar is hidden outright; from 19 it only becomes translucent, so
        // content draws under a bar that is still visible.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // 4.4以下
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else { // 4.4及以上
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long elapsed = System.currentTimeMillis() - _m;
        if (elapsed > 1692000883691L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态栏文字颜色为浅色（取消亮色模式）
     */
    public static void clearLightStatusBar(Activity activity) {
        // activity must not be null. Only the light flag is masked out and the other flags are
        // kept, with no API level check.
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 状态栏是否为亮色模式（深色文字）
     */
    public static boolean isLightStatusBar(Activity activity) {
        // A null activity counts as not light; otherwise this tests the light-flag bit in the
        // decor view's current flags.
        return activity != null
                && (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
