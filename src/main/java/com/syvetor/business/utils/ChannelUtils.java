package com.syvetor.business.utils;

import java.util.Collections;
import java.util.List;

import unnamed.ChannelReader;

/** The channel facts that the ad core's parameters take, for the app's own channel. */
public class ChannelUtils {

    /** Whether the ad core may track this install: not for a blocked channel. */
    public static boolean isChannelAllowed() {
        return !ChannelChecker.isBlockedChannel(AppHelper.getApplication());
    }

    public static boolean isSpecialChannel() {
        return ChannelChecker.isSpecialChannel(AppHelper.getApplication());
    }

    /** The channels the ad core targets: the app's own. */
    public static List<String> getTargetChannels() {
        return Collections.singletonList(ChannelReader.getChannel(AppHelper.getApplication()));
    }
}
