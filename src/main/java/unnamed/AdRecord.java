/*
 * One pending ad click: the package name, the click time and the ad bean as JSON. Gson serialises
 * it as a value of AdCacheManager's persisted map, and removeExpired uses isExpired to decide when
 * to drop it. Plain getters and setters fill it in insert, and Gson fills it when the cache is
 * restored.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.syvetor.vipgift.StringDecoder;

public class AdRecord {
    /**
     * The JSON names are fixed here so saved data still matches if the Java field is renamed;
     * beanJson uses its field name.
     */
    @SerializedName("adAppPackageName")
    private String packageName;

    @SerializedName("clickTime")
    private long clickTime;

    /**
     * Nullable: removeExpired skips the install report when this is null but still removes the
     * record.
     */
    private String beanJson;

    public String getPackageName() {
        long A;{ A = System.currentTimeMillis(); }
        
        String tmp = packageName;
        
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884284L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tmp;
    }

    public void setPackageName(String packageName) {
        long A;{ A = System.currentTimeMillis(); }
        this.packageName = packageName;
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884284L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    public long getClickTime() {
        long A;{ A = System.currentTimeMillis(); }
        
        long tmp = clickTime;
        
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884284L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tmp;
    }

    public void setClickTime(long clickTime) {
        long A;{ A = System.currentTimeMillis(); }
        this.clickTime = clickTime;
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884284L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    public String getBeanJson() {
        long A;{ A = System.currentTimeMillis(); }
        
        String tmp = beanJson;
        
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884284L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tmp;
    }

    public void setBeanJson(String beanJson) {
        long A;{ A = System.currentTimeMillis(); }
        this.beanJson = beanJson;
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884284L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * 259200000 ms is 3 × 24 × 60 × 60 × 1000. A click at time 0 counts as expired from 259200000
     * onward, because the boundary is inclusive. A record with no clickTime reads as 0 and expires
     * on the first check.
     */
    public boolean isExpired() {
        long A;{ A = System.currentTimeMillis(); }
        
        boolean tmp = System.currentTimeMillis() - clickTime >= 259200000L; // 3天
        
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884284L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tmp;
    }

    @Override
    public String toString() {
        long A;{ A = System.currentTimeMillis(); }
        
        // Shows the package and click time but not beanJson; this is what the debug log of the
        // cache prints.
        String tmp = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime + '}';
        
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884284L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tmp;
    }
}
