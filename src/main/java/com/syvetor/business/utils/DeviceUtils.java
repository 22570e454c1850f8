/*
 * Collects device, network, locale, clipboard and screen details from Android system services,
 * mostly through static helpers that each look up a service and fall back to a default when it is
 * missing or throws. Service names, resource names, permission names and output labels all come
 * from StringDecoder. Three static fields memoise the Android ID, the device ID and the status bar
 * height across calls, each with its own "not yet known" sentinel, so a failed lookup is retried
 * on the next call. The only call chain between methods is from applyStatusBarHeight to
 * getCachedStatusBarHeight.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static-only helper class; the cached fields below are shared process-wide by every caller.
 */
public class DeviceUtils {
    public static final int TYPE_OTHER = 6;
    public static final int TYPE_PAD = 2;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_TV = 3;
    public static final int TYPE_WATCH = 4;
    public static final int TYPE_CAR = 5;
    /**
     * An empty value means "not cached yet"; getAndroidId also treats a stored null as empty and
     * looks it up again.
     */
    private static String cachedAndroidId = "";
    /**
     * Stays null until the telephony lookup returns a non-null ID, so a denied permission makes
     * getImei retry on later calls.
     */
    private static String cachedDeviceId = null;
    /**
     * -1 marks "not resolved"; it is also what getCachedStatusBarHeight returns while resolution
     * keeps failing.
     */
    private static int cachedStatusBarHeight = -1;

    /**
     * Tablet is tested before TV, so a device that matches both is reported as TYPE_PAD; only PAD,
     * TV or PHONE can come from this method.
     */
    public static int getDeviceType() {
        if (com.syvetor.base.qmui.QmuiDeviceHelper.isTablet()) {
            return TYPE_PAD;
        } else if (com.syvetor.base.qmui.QmuiDeviceHelper.isTv()) {
            return TYPE_TV;
        } else {
            return TYPE_PHONE;
        }
    }

    /**
     * Returns 0 when the first identifier lookup finds nothing; otherwise the pixel size comes
     * from the id of the second lookup, which the first only gates.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId != 0) {
            int resourceId2 = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = context.getResources().getDimensionPixelSize(resourceId2);
        }

        return result;
    }

    /**
     * Loads a class by decoded name, then calls its public two-String method with the two
     * arguments; passing the Class as receiver works because the method is looked up and invoked
     * as a static.
     */
    private static String callStaticStringMethod(String className, String methodName) {
        try {
            Class c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method m = c.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{String.class, String.class});
            return (String)m.invoke(c, className, methodName);
        } catch (Exception e) {
            // the second argument doubles as the fallback result
            return methodName;
        }
    }

    /**
     * Returns false for a null context, a missing service or no active connected network. Only
     * NoSuchFieldError is caught, so any other exception reaches the caller.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;

        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager)context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected()) {
                        result = true;
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * From API 29 on, or when AppPrefs reports its key, the result is "" without touching
     * telephony. Below that, the ID is cached only once a lookup returns non-null; the permission
     * check compares against 0, PackageManager.PERMISSION_GRANTED, and on denial the method
     * returns null.
     */
    public static String getImei(Context context) {
        if (Build.VERSION.SDK_INT < 29 && !AppPrefs.getInstance().hasPrefKey()) {
            if (cachedDeviceId != null) {
                return cachedDeviceId;
            } else {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (telephonyManager != null && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                    cachedDeviceId = telephonyManager.getDeviceId();
                }
                return cachedDeviceId;
            }
        } else {
            return "";
        }
    }

    /**
     * Does nothing for a null activity, below API 23, or when the permission is already granted;
     * otherwise it asks for it with request code 0, so the result callback must match on 0.
     */
    public static void requestPhoneStatePermission(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= 23) {
            String permission = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission) != 0) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
            }
        }

    }

    /**
     * A null context returns null without touching the cache. If Settings returns null, null is
     * cached and the next call queries again.
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        } else {
            String ANDROID_ID = null;
            if (context != null) {
                ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedAndroidId = ANDROID_ID;
            }

            return ANDROID_ID;
        }
    }

    /**
     * Builds one string from the default locale's language and a country, both lowercased, through
     * a decoded format pattern. The SIM country is preferred; any Throwable from telephony, or an
     * empty SIM country, falls back to the locale's own country.
     */
    public static String getLocaleCountryCode(Context context) {
        Locale locale = Locale.getDefault();
        String sim = null;

        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                sim = tm.getSimCountryIso();
                if (sim != null && !sim.equals("")) {
                    sim = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), sim.toLowerCase());
                }
            }
        } catch (Throwable e) {
            ;
        }

        if (sim == null || sim.equals("")) {
            sim = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (sim == null) {
            sim = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return sim;
    }

    /**
     * A null SIM country makes toLowerCase throw, which is caught like any other failure, so the
     * locale country is used instead.
     */
    public static String getSimCountryCode(Context context) {
        String sim = null;

        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                sim = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
            ;
        }

        if (sim == null || sim.equals("")) {
            sim = Locale.getDefault().getCountry().toLowerCase();
        }

        return sim;
    }

    /**
     * The decoded default is returned for a null context or when the lookup throws; an empty
     * operator string from telephony is passed through unchanged.
     */
    public static String getSimOperator2(Context context) {
        String simOperator;
        simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                simOperator = telephonyManager.getSimOperator();
            }
        } catch (Throwable e) {
            ;
        }

        return simOperator;
    }

    /**
     * Returns "" when there is no active network or when anything throws, including on a null
     * context.
     */
    public static String getNetworkType(Context context) {
        String strNetworkType = "";

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return strNetworkType;
            }

            // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; any other type
            // gets the last label.
            if (networkInfo.getType() == 1) {
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == 0) {
                int nSubType = networkInfo.getSubtype();
                // The subtype is a TelephonyManager network-type code: 1, 2, 4, 7 and 11 share one
                // label, 3, 5, 6, 8, 9 and 10 another, and any other code, such as 0 or 13, takes
                // the default label.
                switch(nSubType) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strNetworkType;
    }

    /**
     * True only for a connected active network of type 1, ConnectivityManager.TYPE_WIFI; a null
     * context or any exception yields false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean result = false;

        try {
            if (context != null) {
                ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connManager != null) {
                    NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == 1) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Joins the default display's pixel width and height with a decoded separator, e.g. 1080 and
     * 1920 give "1080", the separator, then "1920".
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = manager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * Uses the text-only android.content.ClipboardManager API; there is no null check, so a
     * missing service throws to the caller.
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager cm = (ClipboardManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cm.setText(content);
    }

    /**
     * Returns null when the clipboard holds no text or when the lookup throws.
     */
    public static CharSequence getClipboardText(Context context) {
        CharSequence cmb = null;

        try {
            ClipboardManager cm = (ClipboardManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cmb = cm.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmb;
    }

    /**
     * After one success the cached value is returned without touching resources; while every
     * attempt fails, -1 is returned and the reflection runs again on the next call.
     */
    public static int getCachedStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        } else {
            try {
                // reads the dimension resource id reflectively from a generated resource class
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The public field's value is read via its string form and parsed, giving the
                // resource id passed to getDimensionPixelSize.
                int x = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return cachedStatusBarHeight;
        }
    }

    /**
     * Below API 19, or when the view has no layout params, nothing changes. If the height lookup
     * failed, -1 is assigned, which equals ViewGroup.LayoutParams.MATCH_PARENT.
     */
    public static void applyStatusBarHeight(Context activity, View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int statusBarHeight = getCachedStatusBarHeight(activity);
            if (lp != null) {
                lp.height = statusBarHeight;
                view.setLayoutParams(lp);
            }
        }

    }

    /**
     * The false argument asks for the standard-time name and 0 is TimeZone.SHORT, in the default
     * locale.
     */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, 0);
    }

    /**
     * Returns the default zone's ID, for instance a region-style ID such as "Europe/Paris".
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * True if any helper check matches; the checks short-circuit left to right, so later ones run
     * only when earlier ones are false.
     */
    public static boolean isSpecialDevice() {
        return com.syvetor.base.qmui.QmuiDeviceHelper.isHuawei() || com.syvetor.base.qmui.QmuiDeviceHelper.isMeizu() || com.syvetor.base.qmui.QmuiDeviceHelper.isXiaomi() || com.syvetor.base.qmui.QmuiDeviceHelper.isTv() || com.syvetor.base.qmui.QmuiDeviceHelper.isOppo() || com.syvetor.base.qmui.QmuiDeviceHelper.isVivo() || com.syvetor.base.qmui.QmuiDeviceHelper.isTablet();
    }
}
