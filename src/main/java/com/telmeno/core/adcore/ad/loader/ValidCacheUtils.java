package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.ValidCache;

import java.util.ArrayList;
import java.util.List;

/** The valid cached ads of a position. */
public final class ValidCacheUtils {

    private ValidCacheUtils() {
    }

    /**
     * The cached ads of the position (of the given position type) that may still be shown. The core keeps no pool of
     * loaded ads (an AdWorker shows the loader it loaded), so there are none.
     */
    public static List<ValidCache> getValidCaches(String positionId, int typeCode) {
        return new ArrayList<>();
    }
}
