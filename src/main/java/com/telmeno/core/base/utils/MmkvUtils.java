package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/** The core's MMKV stores by id. */
public final class MmkvUtils {
    private MmkvUtils() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
