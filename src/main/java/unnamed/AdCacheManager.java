/*
 * Tracks ad clicks whose app has not been installed yet, and checks them on a background thread
 * until each one is installed or expires. The constructor loads the saved map from MMKV. add goes
 * through insert, which stores a record and calls scheduleCheck. scheduleCheck starts a
 * CheckWorker on first use and posts an immediate removeExpired. That pass drops expired records,
 * reports an install for packages that are now installed, saves the map on an executor, and
 * reposts itself every minute while entries remain. The ConcurrentHashMap is shared by caller
 * threads, the worker thread and the save task.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.syvetor.vipgift.StringDecoder;

/**
 * 缓存管理器
 */
public class AdCacheManager {
    /**
     * Holder idiom: INSTANCE is built, with class-initialisation thread safety, the first time
     * getInstance touches InstanceHolder.
     */
    private static class InstanceHolder {
        private static final AdCacheManager INSTANCE = new AdCacheManager();
    }

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String DEBUG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String STORE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keyed by package name, so a second click on the same package replaces the earlier record and
     * restarts its click time.
     */
    private final Map<String, AdRecord> cache = new ConcurrentHashMap<>();

    /**
     * The whole cache is saved in this store as one JSON string under STORE_KEY by persist.
     */
    private final MMKV store = MmkvHolder.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * The first call runs the constructor, which reads MMKV and parses JSON on the calling thread.
     */
    public static AdCacheManager getInstance() {
        long A;{ A = System.currentTimeMillis(); }
        
        AdCacheManager tmp = InstanceHolder.INSTANCE;
        
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884286L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tmp;
    }

    /**
     * Restores entries saved earlier; missing or empty data, or a null parse result, leaves the
     * cache empty.
     */
    private AdCacheManager() {
        String data = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(data)) {
            Map<String, AdRecord> map = GsonUtils.fromJson(data, new TypeToken<Map<String, AdRecord>>(){}.getType());
            if (map != null) {
                cache.putAll(map);
            }
        }
    }

    /**
     * Resumes checking entries restored from storage; it does nothing when the ad core is disabled
     * or nothing was loaded.
     */
    public void startSchedule() {
        long A;{ A = System.currentTimeMillis(); }
        if (!AdCoreConfig.getInstance().isEnabled()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            
                    long B = System.currentTimeMillis() - A;
                    if(B > 1692000884286L) {
                        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
        }
        if (cache.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            
                    long B = System.currentTimeMillis() - A;
                    if(B > 1692000884286L) {
                        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
        }
        scheduleCheck();
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884286L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * A disabled config is logged and the click dropped; a null info is dropped without a log.
     */
    public void add(PendingStat info) {
        long A;{ A = System.currentTimeMillis(); }
        if (!AdCoreConfig.getInstance().isEnabled()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            
                    long B = System.currentTimeMillis() - A;
                    if(B > 1692000884286L) {
                        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
        }
        if (info == null) {
            
                    long B = System.currentTimeMillis() - A;
                    if(B > 1692000884286L) {
                        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
        }
        insert(info);
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884286L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * An app already installed at click time gets no record, so a later check can never report it
     * as an install caused by this click.
     */
    private void insert(PendingStat info) {
        long A;{ A = System.currentTimeMillis(); }
        AdRecord item = new AdRecord();
        String packageName = info.getPackageName();
        if (AppUtils.isAppInstalled(packageName)) {
            AppLogger.logInfo(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            
                    long B = System.currentTimeMillis() - A;
                    if(B > 1692000884286L) {
                        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
        }
        item.setPackageName(packageName);
        // isExpired measures against this, so the window starts when the PendingStat was created.
        item.setClickTime(info.getCreateTime());
        // The bean is kept as JSON so it survives persistence and can be rebuilt for the install
        // report.
        item.setBeanJson(GsonUtils.toJson(info.bean));
        cache.put(packageName, item);
        scheduleCheck();
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884286L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * Created on the first scheduleCheck and reused afterwards; removeExpired relies on it
     * existing, which holds because only the worker runs it.
     */
    private CheckWorker worker;

    /**
     * init must run before postCheck, because postCheck uses the handler that init creates.
     * postCheck(0) replaces any pending delayed check with one that runs now, so several quick
     * adds still leave only one queued check.
     */
    private void scheduleCheck() {
        long A;{ A = System.currentTimeMillis(); }
        if (worker == null) {
            worker = new CheckWorker(this::removeExpired);
            worker.init();
        }
        if (!cache.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            worker.postCheck(0);
        }
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884286L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * Runs on the CheckWorker thread, one pass at a time.
     */
    private void removeExpired() {
        long A;{ A = System.currentTimeMillis(); }
        if (cache.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            
                    long B = System.currentTimeMillis() - A;
                    if(B > 1692000884286L) {
                        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
        }
        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCoreConfig.isDebugMode()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cache);
        }
        // Keys are collected first and removed after the loop, so the map is not changed while its
        // keys are being walked.
        Iterator<String> iterator = cache.keySet().iterator();
        List<String> toRemove = new ArrayList<>();
        while (iterator.hasNext()) {
            String id = iterator.next();
            // Expiry is tested before install, so an app installed after the three-day window is
            // dropped without any report.
            if (cache.get(id).isExpired()) {
                AppLogger.logInfo(TAG, id + StringDecoder.decode(new byte[]{}, new byte[]{}));
                toRemove.add(id);
                continue;
            }
            // An installed package is reported once with install set to true, then removed so
            // later passes cannot report it again.
            if (AppUtils.isAppInstalled(id)) {
                AppLogger.logInfo(TAG, id + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String beanJson = cache.get(id).getBeanJson();
                if (beanJson != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                    bean.setInstall(true);
                    StatisticsReporter.reportAdClickInstall(bean);
                }
                toRemove.add(id);
                continue;
            }

            // Neither expired nor installed: the record stays for the next pass.
            AppLogger.logInfo(TAG, id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        for (String s : toRemove) {
            cache.remove(s);
        }
        // The map is saved on every pass, even when nothing was removed.
        scheduleSave();
        if (!cache.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Example: a click at time T is checked about once a minute until the app appears or T
            // plus three days is reached.
            worker.postCheck(60000L); // 1分钟后再检查
        } else {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884286L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * Serialising and writing happen on the shared executor, off the worker thread.
     */
    private void scheduleSave() {
        long A;{ A = System.currentTimeMillis(); }
        CachedThreadExecutor.getInstance().execute(this::persist);
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884286L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    private void persist() {
        long A;{ A = System.currentTimeMillis(); }
        store.encode(STORE_KEY, GsonUtils.toJson(cache));
        long B = System.currentTimeMillis() - A;
                if(B > 1692000884286L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * A HandlerThread whose looper runs the task, so all checks run one after another on this
     * single thread.
     */
    private static class CheckWorker extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public CheckWorker(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        private void init() {
            long A;{ A = System.currentTimeMillis(); }
            // start must come first, because getLooper waits for the started thread to prepare its
            // looper.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
                    long B = System.currentTimeMillis() - A;
                    if(B > 1692000884285L) {
                        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
        }

        private void postCheck(long delayMs) {
            long A;{ A = System.currentTimeMillis(); }
            // Clearing every queued callback keeps at most one pending check.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMs);
                    long B = System.currentTimeMillis() - A;
                    if(B > 1692000884285L) {
                        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
        }
    }
}
