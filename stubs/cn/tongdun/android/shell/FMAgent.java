// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell), not served by any registry (the vendor
// hands it out). Its id is made once on this device (a random UUID), kept in the app's private preferences across
// runs, answered by onEvent, and handed on the main looper to the callback given in the options.
package cn.tongdun.android.shell;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {
    private static final String PREFS = "tongdun_fmagent";
    private static final String KEY_ID = "device_id";

    public static void init(Context context, TDOption option) {
        String id = deviceId(context);
        if (option != null && option.callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> option.callback.onEvent(id));
        }
    }

    public static String onEvent(Context context) {
        return deviceId(context);
    }

    private static synchronized String deviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }

    public static class Builder {
        private boolean production;
        private boolean installPackageList = true;
        private boolean sensor = true;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            sensor = false;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, installPackageList, sensor, callback);
        }
    }
}
