package com.syvetor.base.utils;

/**
 * The clock the app reads the current time from.
 */
public class ServerClock {

    private static final ServerClock INSTANCE = new ServerClock();

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
