// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell), not served by any registry (the vendor
// hands it out). It answers as the SDK with no network: init succeeds, the id is empty, and the callback given in the
// options gets the empty id on the main looper.
package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {

    public static void init(Context context, TDOption option) {
        if (option != null && option.callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> option.callback.onEvent(""));
        }
    }

    public static String onEvent(Context context) {
        return "";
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
