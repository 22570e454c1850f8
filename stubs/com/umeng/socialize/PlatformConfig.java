// Stand-in for Umeng share (com.umeng.socialize), not served by any registry: holds the platform keys it is given.
package com.umeng.socialize;

public class PlatformConfig {
    private static String[] weixin;
    private static String wxFileProvider;
    private static String[] qqZone;
    private static String[] sinaWeibo;

    public static void setWeixin(String appId, String appSecret) {
        weixin = new String[]{appId, appSecret};
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        qqZone = new String[]{appId, appKey};
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sinaWeibo = new String[]{appKey, appSecret, redirectUrl};
    }
}
