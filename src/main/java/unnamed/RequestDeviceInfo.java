/*
 * Static helpers that read device, network, locale, screen and package facts, each through its own
 * call on the given Context. Most catch failures and return a default instead (null, an empty
 * string, false or 0), but getScreenSize, getScreenWidth and getPhoneNumber have no catch. The
 * only shared state is the cached large-screen result and the customInfo string, both plain static
 * fields. getMacAddress depends on getLocalInetAddress to pick the interface it reads.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class RequestDeviceInfo {

    /**
     * Masks screenLayout with SCREENLAYOUT_SIZE_MASK; the size classes LARGE (3) and XLARGE (4)
     * count as large, while SMALL (1), NORMAL (2) and UNDEFINED (0) do not.
     */
    private static boolean computeLargeScreen(Context context) {
        int value = context.getResources().getConfiguration().screenLayout;
        int screenType = value & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenType < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return false;
        }
        return true;
    }
    /**
     * Computed once per process and cached; later calls ignore their context, so a configuration
     * change after the first call is not reflected.
     */
    public static boolean isLargeScreen(Context context) {
        if (largeScreenChecked) {
            return largeScreen;
        }
        // The flag is set before computing, so if computeLargeScreen throws, every later call
        // returns the default false.
        largeScreenChecked = true;
        largeScreen = computeLargeScreen(context);
        return largeScreen;
    }
    //检测网络是否可用
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected()) {
                        isConnected = true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }

    /**
     * True on API 19 and above; evaluated once when the class loads.
     */
    public static final boolean SDK_AT_LEAST_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    private static boolean largeScreenChecked = false;
    private static boolean largeScreen;

    /**
     * Written only by setCustomInfo, where the first non-empty value wins.
     */
    private static String customInfo;


    /**
     * 获取DeviceId
     */
    public static String getDeviceId2(Context context) {
        // The context must be non-null; a SecurityException from the lookup, such as a missing
        // permission, yields null.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }


    /**
     * 获取AndroidId
     */
    public static String getAndroidId(Context context) {
        // A null context gives null; otherwise the secure setting's value, which may itself be
        // null.
        String androidId = null;
        if (context != null)
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return androidId;
    }

    /**
     * 检测WIFI是否连接
     */
    public static boolean isWifiConnected(Context context) {
        // Returns true only when the active network is connected and of TYPE_WIFI; any exception
        // is logged and gives false.
        boolean isWifiConnected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected())
                        isWifiConnected = ni.getType() == ConnectivityManager.TYPE_WIFI;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isWifiConnected;
    }

    /**
     * 获取SIM卡运营商
     */
    public static String getSimOperator4(Context context) {

        // Starts with a fixed decoded default that is returned when the context is null or the
        // lookup throws; every Throwable is swallowed.
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                simOperator = telephonyManager.getSimOperator();
            } catch (Throwable e) {
            }
        }
        return simOperator;
    }

    /**
     * 获取Sim国家
     */
    public static String getCountryCode(Context context) {
        // Falls back to the default locale's country, lower-cased, when the SIM country is null or
        // empty or the lookup fails, including for a null context; for example, no SIM under
        // locale en_US gives "us".
        String countryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                countryCode = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        return countryCode;
    }

    /**
     * 获取国家+语言标示
     */
    public static String getLocaleTag(Context context) {
        // Formats the default locale's lower-cased language with a country: the lower-cased SIM
        // country when one is available, otherwise the locale's own country.
        String tag = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                tag = tm.getSimCountryIso();
                // An empty SIM country leaves tag as "", so the check below replaces it with the
                // locale-based form.
                if (tag != null && !tag.equals("")) {
                    tag = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), tag.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        if (tag == null || tag.equals("")) {
            tag = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (tag == null) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return tag;
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context mContext) {
        // Returns "" when there is no active network or on any exception; Wi-Fi, mobile and all
        // other types each map to a fixed decoded label.
        String netType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return netType;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                // Mobile subtypes are grouped by generation: GPRS, EDGE, CDMA, 1xRTT and iDEN
                // here, the UMTS, EV-DO and HSPA families plus eHRPD next, LTE alone, and any
                // other subtype, including unknown ones, in the last branch.
                if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                        || nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                        || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || nSubType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B
                        || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                    netType = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                    netType = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    netType = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
            } else {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * 获取VersionName
     */
    public static String getVersionName(Context context) {
        // Returns "" when the package lookup throws; otherwise it returns the manifest's
        // versionName as read.
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取VersionCode
     */
    public static int getVersionCode(Context context) {
        // Returns 0 when the package lookup throws.
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取屏幕尺寸
     */
    public static String getScreenSize(Context context) {
        // Reads the default display's metrics and joins width, a fixed decoded separator and
        // height; for example, 1080 by 2340 gives "1080", the separator, then "2340".
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getDefaultDisplay().getMetrics(mDisplayMetrics);
        int width = mDisplayMetrics.widthPixels;
        int height = mDisplayMetrics.heightPixels;
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    /**
     * 获取手机号码
     */
    public static String getPhoneNumber(Context context) {
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return telephonyManager.getLine1Number();
        } else {
            return "";
        }
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Finds the interface that holds the address from getLocalInetAddress and formats its hardware
     * address as upper-case hex pairs joined by colons; any exception, such as no address or a
     * null hardware address, yields null.
     */
    public static String getMacAddress() {
        String mac = null;
        try {
            InetAddress address = getLocalInetAddress();
            NetworkInterface network = NetworkInterface.getByInetAddress(address);
            byte[] macBytes = network.getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < macBytes.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                // Masking with 0xFF maps a negative byte to 0–255, so -1 prints "ff" rather than
                // "ffffffff".
                String tempStr = Integer.toHexString(macBytes[i] & 0xFF);

                // Pads a single digit so each byte takes two characters; for example, 0x0a becomes
                // "0a" and ends up as "0A".
                if (tempStr.length() == 1) {
                    tempStr = "0" + tempStr;
                }

                sb.append(tempStr);
            }
            mac = sb.toString().toUpperCase();
        } catch (Exception ignored) {
        }
        return mac;
    }


    /**
     * 获取设备的IP地址
     */
    public static InetAddress getLocalInetAddress() {
        // Returns the first address that is not loopback and whose host text does not contain a
        // fixed decoded marker; it returns null when none qualifies or a SocketException occurs.
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ip = ias.nextElement();
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1)
                        break;
                    // A rejected address is cleared so that, once the inner loop ends, the outer
                    // check breaks only on a real match.
                    ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * 获取自定义标示
     */
    public static String getCustomInfo(Context context) {
        // A null or empty value gives ""; the context is not used.
        if (TextUtils.isEmpty(customInfo)) {
            return "";
        }
        return customInfo;
    }

    /**
     * 设置自定义标示
     */
    public static void setCustomInfo(String customInfo) {
        // Only the first non-empty value is stored; setting "a" and then "b" keeps "a", while
        // setting null or "" leaves the field empty so a later value can still be stored.
        if (TextUtils.isEmpty(RequestDeviceInfo.customInfo)){
            RequestDeviceInfo.customInfo = customInfo;
        }
    }
}
