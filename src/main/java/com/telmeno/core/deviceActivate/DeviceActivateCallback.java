package com.telmeno.core.deviceActivate;

/** Answers a device activation. */
public interface DeviceActivateCallback {
    void onResult(DeviceActivateBean bean);
}
