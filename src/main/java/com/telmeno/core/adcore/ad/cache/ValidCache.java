package com.telmeno.core.adcore.ad.cache;

/**
 * A loaded ad that a position keeps for a later show while it is still valid. This core keeps none: each AdWorker
 * shows the loader it loaded itself (see ValidCacheUtils).
 */
public class ValidCache {
}
