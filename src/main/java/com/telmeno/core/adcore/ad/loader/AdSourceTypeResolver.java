package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/** The kind of ad of a loader whose class serves several kinds: the kind whose code is its position's type. */
public final class AdSourceTypeResolver {

    private AdSourceTypeResolver() {
    }

    /** The kind, or null when the position's type is no kind's code. */
    public static AdSourceType resolve(AdLoader loader) {
        for (AdSourceType type : AdSourceType.values()) {
            if (type.getType() == loader.getPositionType()) {
                return type;
            }
        }
        return null;
    }
}
