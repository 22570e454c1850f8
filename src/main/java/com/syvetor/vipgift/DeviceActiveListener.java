package com.syvetor.vipgift;

/** The launch's answer to the device activation. */
interface DeviceActiveListener {
    void onSuccess();

    void onFail();
}
