/*
 * Process-wide singleton that keeps InstallAppData records in static concurrent maps keyed by
 * package name; cacheApp is the only method that writes to them.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {
    /**
     * Volatile so that a thread reading a non-null instance in getInstance sees it fully
     * constructed.
     */
    private static volatile InstallAppCache instance;
    /**
     * Static, so every caller shares the same map whether or not it goes through getInstance;
     * ConcurrentHashMap allows puts from several threads without external locking.
     */
    private static Map<String, InstallAppData> installedApps = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> pendingApps = new ConcurrentHashMap<>();

    private InstallAppCache() {

    }

    public static InstallAppCache getInstance() {
        long __ht = System.currentTimeMillis();
        if (instance == null) {
            synchronized (InstallAppCache.class) {
                // The second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new InstallAppCache();
                }
            }
        }
        InstallAppCache __hr = instance;
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884438l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __hr;
    }

    public void cacheApp(String packageName, InstallAppData appData) {
        long __ht = System.currentTimeMillis();
        // ConcurrentHashMap rejects null keys and values, so this guard also prevents a
        // NullPointerException; a repeated package name replaces the earlier entry.
        if (!TextUtils.isEmpty(packageName) && appData != null) {
            installedApps.put(packageName, appData);
        }
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884438l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void recordApp(InstallAppData appData) {
        long __ht = System.currentTimeMillis();


        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884438l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void removeApp(String packageName) {
        long __ht = System.currentTimeMillis();


        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884438l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
