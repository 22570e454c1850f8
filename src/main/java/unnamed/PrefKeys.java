/*
 * Holds eight key-name constants. As interface fields they are implicitly public, static and
 * final, and each is computed by StringDecoder once, when the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 存储键值常量接口
 * 提供统一的键名定义以避免硬编码
 */
public interface PrefKeys {
    String KEY_1 = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_2 = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_3 = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_4 = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_5 = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_6 = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_7 = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_8 = StringDecoder.decode(new byte[]{},new byte[]{});

}
