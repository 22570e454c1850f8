// Stand-in for Umeng share (com.umeng.socialize), not served by any registry: answers as a device that has no such ids.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static String getDeviceId(Context context) {
        return "";
    }

    public static String getMac(Context context) {
        return "";
    }
}
