package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** The ad sources (networks) that the positions' configs have named, one {@link AdSource} per name. */
public class AdSourceManager {
    private static final AdSourceManager INSTANCE = new AdSourceManager();
    private final Map<String, AdSource> sources = new LinkedHashMap<>();

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    public synchronized AdSource getAdSource(String name) {
        return sources.computeIfAbsent(name, AdSource::new);
    }

    public synchronized Iterable<String> getAdSourceNames() {
        return new ArrayList<>(sources.keySet());
    }

    /** The sources by name, as a map of the caller's own. */
    public synchronized Map<String, AdSource> getAdSources() {
        return new LinkedHashMap<>(sources);
    }
}
