/*
 * A singleton front for valid ad caches. Lookups by position id and type code are passed to
 * ValidCacheUtils, and listener registration is passed to the CacheListenerRegistry singleton. The
 * class keeps no cache or listener state of its own in any of these calls, so results come
 * straight from those two helpers.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.loader.CacheListenerRegistry;
import com.telmeno.core.adcore.ad.loader.ValidCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class ValidCacheManager {

    private final List<CacheCallback<ValidCache>> validCaches = new ArrayList<>();

    /**
     * The holder class is initialized only on the first getInstance call. JVM class initialization
     * runs once, so INSTANCE is created exactly once without explicit locking.
     */
    private static final class Holder {
        private static final ValidCacheManager INSTANCE = new ValidCacheManager();
    }

    public static ValidCacheManager getInstance() {
        long start = System.currentTimeMillis();
        try {
            return Holder.INSTANCE;
        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884428L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Returns whatever ValidCacheUtils returns for this position id and type code. Nothing is
     * stored here, so every call goes to the utility.
     */
    public List<ValidCache> getValidCaches(String positionId, int typeCode) {
        long start = System.currentTimeMillis();
        try {
            return ValidCacheUtils.getValidCaches(positionId, typeCode);
        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884428L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * The same callback object must later be passed to removeListener to unregister it.
     */
    public void addListener(CacheCallback<ValidCache> callback) {
        long start = System.currentTimeMillis();
        try {
            CacheListenerRegistry.getInstance().addListener(callback);
        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884428L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Returns the registry's own boolean result unchanged.
     */
    public boolean removeListener(CacheCallback<ValidCache> callback) {
        long start = System.currentTimeMillis();
        try {
            return CacheListenerRegistry.getInstance().removeListener(callback);
        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884428L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
