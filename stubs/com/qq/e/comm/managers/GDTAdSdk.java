// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: its manager, here only the buyer id that an S2S
// bid request carries (a fixed local id, since there is no SDK to make one).
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    public String getBuyerId(Map<String, Object> params) {
        return "local";
    }
}
