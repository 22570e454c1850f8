package com.syvetor.base.qmui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * The device checks of the base library's QMUI copy (its device helper, under its shrunk name): the vendor of the
 * phone and its kind (tablet, TV), from the build's fields and the system configuration.
 */
public class QmuiDeviceHelper {

    private static boolean brand(String name) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        return manufacturer.contains(name) || brand.contains(name);
    }

    /** Xiaomi. */
    public static boolean isXiaomi() {
        return brand("xiaomi");
    }

    /** A tablet: a large or extra-large screen. */
    public static boolean isTablet() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Meizu. */
    public static boolean isMeizu() {
        return brand("meizu");
    }

    /** Huawei or Honor. */
    public static boolean isHuawei() {
        return brand("huawei") || brand("honor");
    }

    /** A TV. */
    public static boolean isTv() {
        int type = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** Oppo. */
    public static boolean isOppo() {
        return brand("oppo");
    }

    /** Vivo. */
    public static boolean isVivo() {
        return brand("vivo");
    }
}
