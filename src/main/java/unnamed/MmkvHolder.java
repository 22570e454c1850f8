/*
 * Returns the MMKV instance that MmkvUtils yields for the given name, timing the lookup with
 * System.currentTimeMillis and printing the elapsed milliseconds with a decoded suffix only when
 * they exceed a fixed constant.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;

/**
 * MMKV对象获取
 */

public class MmkvHolder {

    public static MMKV getMmkv(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        MMKV mmkv = MmkvUtils.getMmkv(name);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
