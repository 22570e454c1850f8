package com.telmeno.core.base.services;

import android.content.Context;

/** Today's ad show and click counts. */
public interface ISdkConfigService {
    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
