package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/** Property names of the app's analytics events. */
public class StatisticsConstants {
    public static final String KEY_CURRENT_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
}
