/*
 * Sets the status bar color and whether its icons look dark for an Activity, preferring methods
 * and fields found by reflection over the plain platform route. The static block resolves two
 * Activity methods, one WindowManager.LayoutParams field and one View flag value, named through
 * StringDecoder.decode; a failed lookup leaves its field null or 0 and a fallback runs.
 * setStatusBarColor tries the color method, then the extra field with the dark-mode path, then
 * dark mode alone. Reflection errors are printed rather than thrown.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarColorUtil {

    /**
     * Activity method taking an int; when present, setStatusBarColor hands it the color and does
     * nothing else.
     */
    private static Method colorModeMethod;
    /**
     * Activity method taking a boolean; setActivityDarkMode prefers it over the window route.
     */
    private static Method darkModeMethod;
    /**
     * Public int field of the window attributes that receives the color; its presence selects the
     * second branch of setStatusBarColor.
     */
    private static Field extraFlagField;
    /**
     * Flag OR-ed into or cleared from the decor view's system UI flags; if the lookup fails it
     * stays 0 and setSystemUiLightMode changes nothing.
     */
    private static int lightStatusBarFlag;

    static {
        try {
            colorModeMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            darkModeMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            extraFlagField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 色值比较
     * @return boolean flag true表示暗色
     */
    public static boolean isColorDarkerThan(int color, int brightness) {
        // Example: pure blue 0x0000FF has luminance 255*15>>7 = 29, which is darker than 50.
        return getColorLuminance(color) < brightness;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (colorModeMethod != null) {
            try {
                colorModeMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return;
        }
        // Black gives luminance 0, so isDarkIcon is true; white gives 255, so it is false.
        boolean isDarkIcon = isColorDarkerThan(color, 50);
        if (extraFlagField != null) {
            // sure is isDarkIcon, so for a light color the window fallback is skipped when the
            // dark-mode method is missing.
            setActivityDarkMode(activity, isDarkIcon, isDarkIcon);
            setWindowStatusBarColor(activity.getWindow(), color);
            return;
        }
        setStatusBarDarkMode(activity, isDarkIcon);
    }

    public static void setWindowStatusBarColor(Window window, int colorId) {
        try {
            setWindowExtraFlag(window, colorId);
            // From API 23 the light flag is set after the color is written, whatever the color.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setSystemUiLightMode(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏暗色模式
     * 暗色图标
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        // Passing sure as true lets the window route run when the Activity method is missing.
        setActivityDarkMode(activity, darkMode, true);
    }

    /**
     * 设置Extra Flag
     * @param flagName 要合并的标志字段名
     * @return boolean 标志是否有变化
     */
    private static boolean setExtraFlag(final WindowManager.LayoutParams params, final String flagName, final boolean on) {
        try {
            // flagName names the mask and the second decoded field holds the current flags.
            // Example: mask 0x4 on flags 0x1 gives 0x5 when on and stays 0x1 when off, so only a
            // change is written back.
            Field togetherFlags = params.getClass().getDeclaredField(flagName);
            togetherFlags.setAccessible(true);
            int newFlag = togetherFlags.getInt(params);
            Field realFlags = params.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            realFlags.setAccessible(true);
            int orgFlag = realFlags.getInt(params);
            if(on) {
                newFlag = newFlag | orgFlag;
            } else {
                newFlag = (~newFlag) & orgFlag;
            }
            if (orgFlag != newFlag) {
                realFlags.setInt(params, newFlag);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void setSystemUiLightMode(View decorView, boolean lightMode) {
        // The visibility is only set again when the flag actually changes it.
        int oldSystemUiFlags = decorView.getSystemUiVisibility();

        int newSystemUiFlags = oldSystemUiFlags;
        if (lightMode) {
            newSystemUiFlags = oldSystemUiFlags | lightStatusBarFlag;
        } else {
            newSystemUiFlags = oldSystemUiFlags & (~lightStatusBarFlag);
        }

        if (oldSystemUiFlags != newSystemUiFlags) {
            decorView.setSystemUiVisibility(newSystemUiFlags);
        }
    }

    /**
     * 通过反射字段设置Window属性值，值不同时才更新
     */
    private static void setWindowExtraFlag(Window window, int flag) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (extraFlagField != null) {
            try {
                if (extraFlagField.getInt(attrs) != flag) {
                    extraFlagField.set(attrs, flag);
                    // getAttributes returns an object the caller edits; setAttributes is what
                    // makes the window apply the new value.
                    window.setAttributes(attrs);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Window模式 暗色模式（暗色图标）
     */
    public static void setWindowDarkMode(Window window, boolean darkMode) {
        // Below API 23 the mask is merged through setExtraFlag; from API 23 the system UI flag is
        // used and the reflected field is reset to 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setExtraFlag(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), darkMode);
            return;
        }
        View mDecorView = window.getDecorView();
        if (mDecorView != null) {
            setSystemUiLightMode(mDecorView, darkMode);
            setWindowExtraFlag(window, 0);
        }
    }

    /**
     * 设置Activity状态栏为暗色模式（暗色图标）
     */
    private static void setActivityDarkMode(Activity activity, boolean darkMode, boolean sure) {
        if (darkModeMethod != null) {
            try {
                darkModeMethod.invoke(activity, darkMode);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if(sure) {
            setWindowDarkMode(activity.getWindow(), darkMode);
        }
    }

    /**
     * 获取颜色亮度
     * @return int [ 0 - 255 ]
     */
    public static int getColorLuminance(int color) {
        // Weights red, green and blue by 38, 75 and 15 of 128 (about 0.30, 0.59, 0.12) and shifts
        // right by 7; alpha is ignored. Example: 0x808080 gives 128*128>>7 = 128.
        return (((color & 0x00FF0000) >> 16) * 38
                + ((color & 0x0000FF00) >> 8) * 75
                + (color & 0x000000FF) * 15) >> 7;
    }
}
