package com.telmeno.core.base.net;

import com.syvetor.vipgift.VipgiftConfig;

/** Builds the core's server URLs; the host is the app's server setting. */
public class UrlUtils {

    public static String getHost() {
        return VipgiftConfig.hostUrl;
    }

    public static String buildUrl(String host, String serviceName, String path) {
        return host + serviceName + path;
    }
}
