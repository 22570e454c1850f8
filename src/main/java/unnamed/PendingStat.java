/*
 * An immutable record of one ad bean, the bean's package name and the time the record was made.
 * Instances come only from create, which returns null when the bean is null or has an empty
 * package name. AdCacheManager.add accepts the result, null included, and insert copies its
 * package name and creation time into an AdRecord.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import com.syvetor.vipgift.StringDecoder;

public class PendingStat {
    /**
     * The caller's bean is kept by reference as passed in, and insert turns it into JSON.
     */
    public final StatisticsAdBean bean;
    
    private final long createTime;
    private final String packageName;

    /**
     * Callers must expect null; AdCacheManager.add already ignores a null argument.
     */
    public static PendingStat create(StatisticsAdBean bean) {
        long A;{ A = System.currentTimeMillis(); }
        if (bean == null) {
            
                    long B = System.currentTimeMillis() - A;
                    if(B > 1692000884285L) {
                        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            
                    long B = System.currentTimeMillis() - A;
                    if(B > 1692000884285L) {
                        System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
        }
        
        // The creation time is taken here and later becomes the record's clickTime.
        PendingStat tmp = new PendingStat(bean, System.currentTimeMillis());
        
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884285L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tmp;
    }

    private PendingStat(StatisticsAdBean bean, long createTime) {
        this.createTime = createTime;
        // The package name is read once, so the cache key stays the same even if the bean changes
        // afterwards.
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long A;{ A = System.currentTimeMillis(); }
        
        String tmp = packageName;
        
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884285L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tmp;
    }

    public long getCreateTime() {
        long A;{ A = System.currentTimeMillis(); }
        
        long tmp = createTime;
        
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884285L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tmp;
    }
}
