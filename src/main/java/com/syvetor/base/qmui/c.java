package com.syvetor.base.qmui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * The device checks of the base library's QMUI copy (its device helper, under its shrunk name): the vendor of the
 * phone and its kind (tablet, TV), from the build's fields and the system configuration.
 */
public class c {

    private static boolean brand(String name) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        return manufacturer.contains(name) || brand.contains(name);
    }

    /** Xiaomi. */
    public static boolean j() {
        return brand("xiaomi");
    }

    /** A tablet: a large or extra-large screen. */
    public static boolean k() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Meizu. */
    public static boolean l() {
        return brand("meizu");
    }

    /** Huawei or Honor. */
    public static boolean m() {
        return brand("huawei") || brand("honor");
    }

    /** A TV. */
    public static boolean n() {
        int type = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** Oppo. */
    public static boolean p() {
        return brand("oppo");
    }

    /** Vivo. */
    public static boolean q() {
        return brand("vivo");
    }
}
