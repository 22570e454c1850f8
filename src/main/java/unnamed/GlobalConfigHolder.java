/*
 * Holds one GlobalConfigBean, fixed at construction, and derives from it whether ad frequency
 * control is on.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class GlobalConfigHolder {

    private final GlobalConfigBean config;

    public GlobalConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long start = System.currentTimeMillis();
        try {
            return config;
        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884427L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean isAdFrequencyEnabled() {
        long start = System.currentTimeMillis();
        try {
            // Returns true only when the config and its adFrequencyConfig are both non-null and
            // field l equals 1. A null at either level gives false instead of throwing, and l
            // values such as 0 or 2 also give false.
            return getConfig() != null && getConfig().adFrequencyConfig != null
                    && getConfig().adFrequencyConfig.l == 1;
        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884427L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
