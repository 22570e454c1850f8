package com.telmeno.core.statistics;

/** The statistics path of the scene page the app was last routed to. */
public class StatisticsHelper {
    private static String path;

    public static void setPath(String value) {
        path = value;
    }
}
