package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/** The ad core's MMKV stores, one per name. */
public final class MmkvUtils {

    private MmkvUtils() {
    }

    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }
}
