/*
 * Static helpers that read device, network, telephony, screen, package and location facts from
 * Android system services and settings, and keep several results in static fields so later calls
 * skip the system query. Identifiers pass through a layered chain: getUniqueId may take a stored
 * device id in debug mode, otherwise uses the cached androidId or getAndroidId, and
 * checkLastCharEven turns the last character of that id into a boolean. The IModuleSceneAdService
 * obtained from ServiceManager gates several paths. The user-agent getters return null until the
 * background task scheduled by initUserAgent has finished.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {
 /**
  * Evaluated once at class load: true on API level 19 and above.
  */
 public static final boolean isAtLeastKitKat = Build.VERSION.SDK_INT >= 19;
 /**
  * Set once the size test has run, so screenLarge holds a real answer; both values live for the
  * process, so a later configuration change is not picked up.
  */
 private static boolean screenLargeChecked;
 private static boolean screenLarge;

 private static boolean computeLargeScreen(Context context) {
  long t1 = System.currentTimeMillis();
  // The low four bits of screenLayout hold the screen size class, and values 3 (large) and 4
  // (xlarge) pass. For example, screenLayout 0x13 masks to 3 and gives true, while 0x12 masks to 2
  // and gives false.
  boolean v = (context.getResources().getConfiguration().screenLayout & 15) >= 3;
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return v;
 }

 /**
  * Only the first call reads the configuration; every later call returns the stored answer and
  * ignores its context argument.
  */
 public static boolean isLargeScreen(Context context) {
  long t1 = System.currentTimeMillis();
  if (screenLargeChecked) {
   boolean screenLarge = DeviceInfo.screenLarge;
   long t2=System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return screenLarge;
  }
  // The flag is raised before the size is computed, so if computeLargeScreen throws, later calls
  // return the default false rather than computing again.
  screenLargeChecked = true;
  DeviceInfo.screenLarge = DeviceInfo.computeLargeScreen(context);
  long t2=System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return DeviceInfo.screenLarge;
 }

 /**
  * Reports true only when an active NetworkInfo exists and says it is connected. A null context, a
  * missing service, no active network or any exception all give false.
  */
 public static boolean isNetworkConnected(Context context) {
  long t1 = System.currentTimeMillis();
  boolean connected = false;
  try {
   if (context != null) {
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    if (connectivityManager != null) {
     NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
     if (networkInfo != null) {
      if (networkInfo.isConnected()) {
       connected = true;
      } else {
       connected = false;
      }
     } else {
      connected = false;
     }
    } else {
     connected = false;
    }
   } else {
    connected = false;
   }
  }
  catch(Exception e) {
   connected = false;
   e.printStackTrace();
  }

  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return connected;
 }

 /**
  * Shared cache for getImei: null means no usable reading yet, so the next call queries again,
  * while any non-null value, empty included, is returned as is.
  */
 private static String imei = null;
 public static String getImei(Context context) {
  long t1 = System.currentTimeMillis();
  if (imei != null) {
   if (!TextUtils.isEmpty(imei)) {
    AppLogger.logInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + imei);
   }
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return imei;
  } else {
   String tempimei = null;
   IModuleSceneAdService adService = ServiceManager.getService(IModuleSceneAdService.class);
   // From API 29 no telephony call is made and the empty string is stored, so every later call
   // returns the empty string at once.
   if (Build.VERSION.SDK_INT >= 29) {
    AppLogger.logWarn(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    tempimei = "";
   } else if (!adService.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
    TelephonyManager telephonymanager = (TelephonyManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    // getImei is used from API 26, and getDeviceId on older levels.
    if (Build.VERSION.SDK_INT >= 26) {
     tempimei = telephonymanager.getImei();
    } else {
     tempimei = telephonymanager.getDeviceId();
    }
    if (tempimei == null) {
     imei = "";
     AppLogger.logWarn(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    } else {
     AppLogger.logInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + tempimei);
    }
   } else {
    AppLogger.logWarn(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   // Whatever tempimei holds is stored here, overwriting the empty string set above. A null
   // reading therefore leaves the cache unset, and a later call, for example one made after the
   // permission is granted, asks telephony again.
   imei = tempimei;
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return tempimei;
  }
 }

 /**
  * Shared by getAndroidId and getUniqueId; once it is non-null, both return it without consulting
  * the disable flag.
  */
 private static String androidId;

 public static String getAndroidId(Context context) {
  long t1 = System.currentTimeMillis();
  if (androidId != null) {
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return androidId;
  }
  else if(ServiceManager.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return "";
  } else {
   String androidId1 = null;
   // A null context returns null and caches nothing. Otherwise the settings value is stored even
   // when it is empty, while a null value leaves the cache open for another attempt.
   if (context != null) {
    androidId1 = Settings.Secure.getString(context.getContentResolver(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    androidId = androidId1;
   }
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return androidId1;
  }
 }

 /**
  * Resolution order: in debug mode, a non-empty id from DeviceIdStore for the product id wins.
  * Otherwise the cached androidId is used, then an empty string if the Android id is disabled, and
  * finally a fresh getAndroidId read.
  */
 public static String getUniqueId(Context context) {
  long t1 = System.currentTimeMillis();
  IModuleSceneAdService adService = ServiceManager.getService(IModuleSceneAdService.class);
  if (adService != null && adService.isDebug()) {
   String tempDeviceID = DeviceIdStore.getDeviceId(context, adService.getPrdId());
   if (!TextUtils.isEmpty(tempDeviceID)) {
    long t2 = System.currentTimeMillis();
    long t = t2 - t1;
    if(t > 1692000883869L) {
     System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    return tempDeviceID;
   }
  }
  if (androidId != null) {
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return androidId;
  }
  if(adService.isDisableAndroidId()) {
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return "";
  }
  // getAndroidId already stores its reading, and this store repeats it only for a non-empty id; a
  // null or empty id is still returned to the caller.
  String tempId = getAndroidId(context);
  if (!TextUtils.isEmpty(tempId)) {
   androidId = tempId;
  }
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return tempId;
 }

 /**
  * Type 1 is ConnectivityManager.TYPE_WIFI, so a connected mobile or other network gives false.
  * Failures and nulls are handled as in isNetworkConnected.
  */
 public static boolean isWifiConnected(Context context) {
  long t1 = System.currentTimeMillis();
  boolean connected = false;
  try {
   if (context != null) {
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    if (connectivityManager != null) {
     NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
     if (networkInfo != null) {
      if (networkInfo.isConnected() && networkInfo.getType() == 1) {
       connected = true;
      } else {
       connected = false;
      }
     } else {
      connected = false;
     }
    } else {
     connected = false;
    }
   } else {
    connected = false;
   }
  }
  catch(Exception e) {
   connected = false;
   e.printStackTrace();
  }

  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return connected;
 }

 public static String getSimOperator3(Context context) {
  long t1 = System.currentTimeMillis();
  // The default value is kept when the context is null or the telephony lookup throws. A null from
  // getSimOperator is returned unchanged.
  String simOperator = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

  try {
   if (context != null) {
    TelephonyManager manager = (TelephonyManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    simOperator = manager.getSimOperator();
   }
  }
  catch(Throwable e) {
  }

  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return simOperator;
 }

 /**
  * Prefers the SIM's ISO country code and falls back to the default locale's country, lowercased,
  * when that code is null or empty. A null context also ends in the fallback, because the
  * resulting exception is swallowed. For example, with no SIM and a default locale of en_US the
  * result is "us".
  */
 public static String getSimCountry(Context context) {
  long t1 = System.currentTimeMillis();
  TelephonyManager tm=null;
  String counryIso=null;
  try {
   tm = (TelephonyManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   if (tm != null)
    counryIso = tm.getSimCountryIso();
  }
  catch(Throwable e) {
  }

  if (counryIso == null || counryIso.equals("")) {
   counryIso = Locale.getDefault().getCountry().toLowerCase();
  }

  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return counryIso;
 }

 public static String getLocaleCode(Context context) {
  long t1 = System.currentTimeMillis();
  Locale current = Locale.getDefault();
  TelephonyManager tm=null;
  String counryIso=null;

  try {
   tm = (TelephonyManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   if (tm != null) {
    counryIso = tm.getSimCountryIso();
    if (counryIso != null && !counryIso.equals("")) {
     // The language of the default locale is paired with the SIM country, both lowercased, through
     // a format pattern.
     counryIso = String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new Object[]{current.getLanguage().toLowerCase(), counryIso.toLowerCase()});
    }
   }
  }
  catch(Throwable e) {
  }

  if (counryIso == null || counryIso.equals("")) {
   // Reached when the SIM gave no country or telephony failed: the default locale supplies both
   // parts, in the same pattern.
   counryIso = String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new Object[]{current.getLanguage().toLowerCase(), current.getCountry().toLowerCase()});
  }

  if (counryIso == null) {
   counryIso = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
  }

  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return counryIso;
 }

 /**
  * Maps the active connection to a label: type 1 (Wi-Fi) and type 0 (mobile) have their own
  * branches, and every other type shares one label. Without an active network the result is an
  * empty string, and the same holds when an exception is caught before a label is chosen.
  */
 public static String getNetworkType(Context context) {
  long t1 = System.currentTimeMillis();
  String netType = "";

  try {
   ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
   if (networkInfo == null) {
    long t2 = System.currentTimeMillis();
    long t = t2 - t1;
    if(t > 1692000883869L) {
     System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    return "";
   }

   int nType = networkInfo.getType();
   if (nType == 1) {
    netType = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
   } else if (nType == 0) {
    // Subtypes are TelephonyManager network-type codes. 1 and 2 (GPRS, EDGE) share a label, 13
    // (LTE) has its own, the listed group from 3 to 17 shares another, and any other code gets the
    // default label.
    int subtype = networkInfo.getSubtype();
    switch(subtype) {
     case 1:
     case 2:
      netType = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
      break;
     case 3:
     case 4:
     case 5:
     case 6:
     case 7:
     case 8:
     case 9:
     case 10:
     case 11:
     case 12:
     case 14:
     case 15:
     case 17:
      netType = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
      break;
     case 13:
      netType = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
      break;
     default:
      netType = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }
   } else {
    netType = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
   }
  }
  catch(Exception e) {
  }

  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return netType;
 }

 /**
  * Any failure of the package lookup gives an empty string; a successful lookup may still return a
  * null versionName.
  */
 public static String getVersionName(Context context) {
  long t1 = System.currentTimeMillis();
  String versionName;
  try {
   versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
  }
  catch(Exception e) {
   e.printStackTrace();
   versionName = "";
  }

  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return versionName;
 }

 /**
  * Reads the int versionCode field of PackageInfo and leaves 0 when the lookup fails.
  */
 public static int getVersionCode(Context context) {
  long t1 = System.currentTimeMillis();
  int versionCode = 0;

  try {
   versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
  }
  catch(Exception e) {
   e.printStackTrace();
  }

  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return versionCode;
 }

 /**
  * The pixel width of the default display in its current orientation, so it swaps with the height
  * on rotation.
  */
 public static int getScreenWidth(Context context) {
  long t1 = System.currentTimeMillis();
  DisplayMetrics dm = new DisplayMetrics();
  WindowManager wm = (WindowManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  wm.getDefaultDisplay().getMetrics(dm);
  int width = dm.widthPixels;
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return width;
 }

 public static int getScreenHeight(Context context) {
  long t1 = System.currentTimeMillis();
  DisplayMetrics dm = new DisplayMetrics();
  WindowManager wm = (WindowManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  wm.getDefaultDisplay().getMetrics(dm);
  int height = dm.heightPixels;
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return height;
 }

 /**
  * Width first and height second, joined by a separator string; like the other screen methods, it
  * throws when the window service is missing.
  */
 public static String getScreenSize(Context context) {
  long t1 = System.currentTimeMillis();
  DisplayMetrics dm = new DisplayMetrics();
  WindowManager wm = (WindowManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  wm.getDefaultDisplay().getMetrics(dm);
  int width = dm.widthPixels;
  int height = dm.heightPixels;
  String screenSize = width + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + height;
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return screenSize;
 }

 /**
  * Below API 19 the answer is true without any check. Otherwise the status returned is the mode
  * from the second op check, and the method gives true only when that mode is MODE_ALLOWED; any
  * exception, such as a failed package lookup, gives false.
  */
 public static boolean hasAppOpsPermission(Context context) {
  long t1 = System.currentTimeMillis();
  if (Build.VERSION.SDK_INT < 19) {
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return true;
  } else {
   int status;
   try {
    ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
    AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    status = appOpsManager.checkOpNoThrow(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), appInfo.uid, appInfo.packageName);
    status = appOpsManager.checkOpNoThrow(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), appInfo.uid, appInfo.packageName);
   }
   catch(Exception e) {
    e.printStackTrace();
    long t2 = System.currentTimeMillis();
    long t = t2 - t1;
    if(t > 1692000883869L) {
     System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    return false;
   }

   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return status == AppOpsManager.MODE_ALLOWED;
  }
 }

 /**
  * The count comes from the runtime, so it reflects processors available to the VM at the moment
  * of the call, and it can differ between calls.
  */
 public static int getCpuCount() {
  long t1 = System.currentTimeMillis();
  int i = Runtime.getRuntime().availableProcessors();
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return i;
 }

 /**
  * With the permission granted, the telephony subscriber id is returned and may be null. Without
  * it, a fixed fallback string is returned.
  */
 public static String getSubscriberId2(Context context) {
  long t1 = System.currentTimeMillis();
  if (ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
   TelephonyManager manager = (TelephonyManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   String subScriberId = manager.getSubscriberId();
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return subScriberId;
  } else {
   String fallback = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return fallback;
  }
 }

 /**
  * Cache for getMacAddress. Any non-null result is kept for the process, including an empty string
  * from the interface scan.
  */
 private static String macAddress = null;

 public static String getMacAddress(Context context) {
  long t1 = System.currentTimeMillis();
  String tempMac = null;
  if (macAddress != null) {
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return macAddress;
  } else {
   // Branches by API level: below 23 WifiInfo is read, exactly 23 uses the shell reader, and 24
   // and above scan the network interfaces.
   if (Build.VERSION.SDK_INT < 23) {
    tempMac = getWifiMacAddress(context);
   } else if (Build.VERSION.SDK_INT < 24) {
    tempMac = getMacFromShell();
   } else {
    tempMac = getMacFromInterfaces();
   }
   // Only null results are retried on the next call. For example, on API 30 with no matching
   // interface the empty string is cached and returned from then on.
   if (tempMac != null) {
    macAddress = tempMac;
   }
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return tempMac;
  }
 }

 private static String getMacFromInterfaces() {
  long t1 = System.currentTimeMillis();
  String retStr = "";

  try {
   // A null enumeration or any failure while reading an interface lands in the catch block, and
   // the method returns the initial empty string.
   Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();

   while(true) {
    // an exhausted enumeration throws and is handled by the catch below
    NetworkInterface intf = (NetworkInterface)networkInterfaces.nextElement();
    if (intf == null) {
     long t2 = System.currentTimeMillis();
     long t = t2 - t1;
     if(t > 1692000883869L) {
      System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
     }
     return "";
    }

    // Only the interface whose name matches, ignoring case, is read; the loop stops at the first
    // match.
    if (intf.getName().equalsIgnoreCase(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
     byte[] byte_mac = intf.getHardwareAddress();
     if (byte_mac == null) {
      long t2 = System.currentTimeMillis();
      long t = t2 - t1;
      if(t > 1692000883869L) {
       System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
      }
      return "";
     }

     StringBuilder res1 = new StringBuilder();
     byte[] macBytes = byte_mac;
     int count = byte_mac.length;

     for(int index = 0; index < count; ++index) {
      byte b = macBytes[index];
      // Each address byte is formatted by the same pattern and appended in order.
      res1.append(String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new Object[]{Byte.valueOf(b)}));
     }

     // Removes the final character written for the last byte. The emptiness check avoids
     // deleteCharAt(-1) when the hardware address has zero bytes.
     if (!TextUtils.isEmpty(res1)) {
      res1.deleteCharAt(res1.length() - 1);
     }

     retStr = res1.toString();
     break;
    }
   }
  }
  catch(Exception e) {
   e.printStackTrace();
  }

  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return retStr;
 }

 /**
  * A null context gives an empty string, while a failed or null connection info gives null, so
  * callers see two different "no value" results.
  */
 private static String getWifiMacAddress(Context context) {
  long t1 = System.currentTimeMillis();
  if (context == null) {
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return "";
  } else {
   WifiManager wifiMan = (WifiManager)context.getApplicationContext().getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   WifiInfo wifiInfo = null;

   try {
    wifiInfo = wifiMan.getConnectionInfo();
   }
   catch(Exception e) {
    e.printStackTrace();
   }

   if (wifiInfo == null) {
    long t2 = System.currentTimeMillis();
    long t = t2 - t1;
    if(t > 1692000883869L) {
     System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    return null;
   } else {
    String mac = wifiInfo.getMacAddress();
    if (!TextUtils.isEmpty(mac)) {
     // Uppercased with Locale.ENGLISH so the letters do not depend on the device's default locale;
     // null or empty values pass through unchanged.
     mac = mac.toUpperCase(Locale.ENGLISH);
    }
    long t2 = System.currentTimeMillis();
    long t = t2 - t1;
    if(t > 1692000883869L) {
     System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    return mac;
   }
  }
 }

 /**
  * Runs a shell command and returns the trimmed first line of its output, or null when there is no
  * output or reading throws an IOException.
  */
 private static String getMacFromShell() {
  long t1 = System.currentTimeMillis();
  String macSerial = null;
  String str = "";

  try {
   Process process = Runtime.getRuntime().exec(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   InputStreamReader ir = new InputStreamReader(process.getInputStream());
   LineNumberReader input = new LineNumberReader(ir);

   while(str != null) {
    str = input.readLine();
    if (str != null) {
     macSerial = str.trim();
     break;
    }
   }
  }
  catch(IOException e) {
   e.printStackTrace();
  }

  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return macSerial;
 }

 /**
  * Both user-agent fields are written only by the background task from initUserAgent and stay null
  * until it has run.
  */
 private static String webViewUserAgent;
 private static String propertyUserAgent;
 /**
  * Set on the calling thread right after scheduling, so at most one task is queued even if it
  * later fails; a failed read is never retried.
  */
 private static boolean userAgentRequested;

 public static void initUserAgent(final Context context) {
  long t1 = System.currentTimeMillis();
  if (!userAgentRequested) {
   // Scheduling happens only while both fields are still null.
   if (webViewUserAgent == null && propertyUserAgent == null) {
    MainAndBackgroundHandlers.runInBackground(new Runnable() {
     @Override
     public void run() {
      long t1 = System.currentTimeMillis();
      try {
       DeviceInfo.propertyUserAgent = System.getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
       // If this call throws, the property value set on the previous line stays while the WebView
       // value remains null.
       DeviceInfo.webViewUserAgent = WebSettings.getDefaultUserAgent(context);
      } catch (Throwable e) {
       e.printStackTrace();
      }
      long t2 = System.currentTimeMillis();
      long t = t2 - t1;
      if(t > 1692000883868L) {
       System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
      }
     }
    });
    userAgentRequested = true;
   }
  }
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
 }

 public static String getPropertyUserAgent() {
  long t1 = System.currentTimeMillis();
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return propertyUserAgent;
 }

 public static String getWebViewUserAgent() {
  long t1 = System.currentTimeMillis();
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return webViewUserAgent;
 }

 /**
  * Zero means not yet read. A failed lookup also stores 0, so the next call tries again.
  */
 private static long firstInstallTime;

 public static boolean isLastCharEven() {
  long t1 = System.currentTimeMillis();
  // Passes true, so the result is true when the last character's code is odd. For example, ids
  // ending in '7' (55) or 'a' (97) give true, and an id ending in '8' (56) gives false.
  boolean result = checkLastCharEven(true);
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return result;
 }

 /**
  * Without an application, or when the id is empty, the result is false whatever defaultVal is.
  * Otherwise an odd last character code returns defaultVal and an even one returns its negation.
  */
 public static boolean checkLastCharEven(boolean defaultVal) {
  long t1 = System.currentTimeMillis();
  IModuleSceneAdService adService = ServiceManager.getService(IModuleSceneAdService.class);
  Application application = adService.getApplication();
  String deviceId = application == null ? "" : getUniqueId(application);
  if(TextUtils.isEmpty(deviceId)) {
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return false;
  }

  char lastChar = deviceId.charAt(deviceId.length() - 1);
  boolean useOldConfig = lastChar % 2 == 1 ? defaultVal : !defaultVal;
  AppLogger.logDebug(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + lastChar + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return useOldConfig;
 }

 public static long getFirstInstallTime(Context context) {
  long t1 = System.currentTimeMillis();
  // Any positive stored time is returned without querying the package manager.
  if (firstInstallTime > 0L) {
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return firstInstallTime;
  } else {
   PackageManager pm = context.getPackageManager();
   long time=0;
   try {
    time = pm.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
   }
   catch(PackageManager.NameNotFoundException e) {
    e.printStackTrace();
   }

   firstInstallTime = time;
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return time;
  }
 }

 /**
  * Reads an integer from Settings.Secure with a default of 0, and any non-zero value counts as
  * enabled; isDevSettingsEnabled below works the same way with another key.
  */
 public static boolean isUsbDebugEnabled(Context context) {
  long t1 = System.currentTimeMillis();
  boolean usbDebug;
  usbDebug = Settings.Secure.getInt(context.getContentResolver(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0) != 0;
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return usbDebug;
 }

 public static boolean isDevSettingsEnabled(Context context) {
  long t1 = System.currentTimeMillis();
  boolean devEnabled;
  devEnabled = Settings.Secure.getInt(context.getContentResolver(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0) != 0;
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return devEnabled;
 }

 /**
  * Holds longitude at index 0 and latitude at index 1, the reverse of the usual latitude-first
  * order. Once it is set, it is returned for the rest of the process and never refreshed.
  */
 private static double[] lastLocation;
 public static double[] getLastLocation(Context context) {
  long t1 = System.currentTimeMillis();
  if (lastLocation != null) {
   long t2 = System.currentTimeMillis();
   long t = t2 - t1;
   if(t > 1692000883869L) {
    System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
   }
   return lastLocation;
  } else {
   // On API 23 and above the method returns null only when both permissions are denied, so either
   // one is enough; below 23 this check is skipped.
   if (Build.VERSION.SDK_INT >= 23
           && ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
           && ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
    long t2 = System.currentTimeMillis();
    long t = t2 - t1;
    if(t > 1692000883869L) {
     System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    return null;
   }

   if(!isLocationEnabled(context)) {
    long t2 = System.currentTimeMillis();
    long t = t2 - t1;
    if(t > 1692000883869L) {
     System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    return null;
   } else {
    LocationManager locationManager = (LocationManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    Location bestLocation = null;
    List providers = locationManager.getProviders(true);
    Iterator iterator = providers.iterator();

    // Walks the enabled providers, skips those with no last known fix, and replaces the best fix
    // only when a new one reports a strictly smaller accuracy radius. For example, fixes of 20 m
    // and then 5 m keep the 5 m fix, and equal radii keep the earlier one. Running out of
    // providers returns the best fix, or null if no provider had one.
    while(true) {
     Location l;
     do {
      do {
       if(!iterator.hasNext()) {
        if (bestLocation != null) {
         lastLocation = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};

         long t2 = System.currentTimeMillis();
         long t = t2 - t1;
         if(t > 1692000883869L) {
          System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
         }
         return lastLocation;
        }
        long t2 = System.currentTimeMillis();
        long t = t2 - t1;
        if(t > 1692000883869L) {
         System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return null;
       }

       String provider = (String)iterator.next();

       l = locationManager.getLastKnownLocation(provider);
      } while(l == null);
     } while(bestLocation != null && !(l.getAccuracy() < bestLocation.getAccuracy()));

     bestLocation = l;
    }
   }
  }
 }

 /**
  * True when either of the two providers checked is enabled; the first of them is always queried.
  */
 private static boolean isLocationEnabled(Context context) {
  long t1 = System.currentTimeMillis();
  LocationManager lm = (LocationManager)context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  boolean gpsEnabled = lm.isProviderEnabled(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  boolean networkEnabled = lm.isProviderEnabled(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  boolean locationEnabled = gpsEnabled || networkEnabled;
  long t2 = System.currentTimeMillis();
  long t = t2 - t1;
  if(t > 1692000883869L) {
   System.out.println(t + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
  }
  return locationEnabled;
 }
}
