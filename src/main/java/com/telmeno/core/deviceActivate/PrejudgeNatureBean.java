package com.telmeno.core.deviceActivate;

/** What the server said of the activation's channel, handed to the app's judge. */
public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}
