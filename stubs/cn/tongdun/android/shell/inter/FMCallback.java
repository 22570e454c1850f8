// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell), not served by any registry: its callback.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String id);
}
