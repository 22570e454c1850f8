package com.telmeno.core.statistics;

/** The ad core's statistics context: the path of the scene page that the user came through last. */
public class StatisticsHelper {
    private static String path;

    public static void setPath(String value) {
        path = value;
    }
}
