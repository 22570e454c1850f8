package com.syvetor.business.net;

import com.syvetor.vipgift.VipgiftConfig;

/** The server host that a debug run uses: the app's server setting. */
public class ServerConfig {
    private static final ServerConfig instance = new ServerConfig();

    public static ServerConfig getInstance() {
        return instance;
    }

    public String getHost() {
        return VipgiftConfig.hostUrl;
    }
}
