package com.telmeno.core.deviceActivate;

/** The server's answer to a device activation: its code (200 when done), the attributed channel and nature flag. */
public class DeviceActivateBean {
    public int code;
    public String activityChannel;
    public int attributionCount;
    public boolean isNatureChannel;
    public String winningIdea;

    public boolean isNature() {
        return isNatureChannel;
    }
}
