// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: the bidding data every GDT ad object answers with.
// With no network an ad has one fixed price (100 cents eCPM) and no extra info, and win/loss notices go nowhere.
package com.qq.e.comm.pi;

import java.util.HashMap;
import java.util.Map;

public interface AdData {
    default int getECPM() {
        return 100;
    }

    default String getECPMLevel() {
        return String.valueOf(getECPM());
    }

    default Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    default void sendWinNotification(int price) {
    }

    default void sendLossNotification(int price, int reason, String winnerId) {
    }
}
