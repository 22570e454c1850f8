// Stand-in for the Shuzilm device-fingerprint SDK (cn.shuzilm.core), not served by any registry. It answers as the SDK
// with no network: init and config are taken, and a query answers the caller's listener with an empty id on the main
// looper.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Main {
    private static final Map<String, String> config = new HashMap<>();

    public interface QueryIdListener {
        void onQueryId(String queryId);
    }

    public static void init(Context context, String apiKey) {
    }

    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getQueryID(Context context, String channel, String message, int option, QueryIdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onQueryId(""));
        }
    }
}
