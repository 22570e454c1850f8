package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.ValidCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CacheCallback;

/** The listeners of the valid ad caches. No ad is cached (see ValidCacheUtils), so none is told of one. */
public class CacheListenerRegistry {
    private static final CacheListenerRegistry INSTANCE = new CacheListenerRegistry();
    private final List<CacheCallback<ValidCache>> listeners = new CopyOnWriteArrayList<>();

    public static CacheListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(CacheCallback<ValidCache> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean removeListener(CacheCallback<ValidCache> listener) {
        return listeners.remove(listener);
    }
}
