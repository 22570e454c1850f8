/*
 * Groups ten string constants, each built by StringDecoder.decode when its interface initializes,
 * with three integer codes, so callers share one definition of each value.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PrefKeys2 {

    interface StringKeys {
        String KEY_01 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_02 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_03 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_04 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_05 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_06 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_07 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_08 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_09 = StringDecoder.decode(new byte[] {}, new byte[] {});

        String KEY_10 = StringDecoder.decode(new byte[] {}, new byte[] {});

    }

    /**
     * Compile-time constants are inlined into their callers, so changing one requires recompiling
     * every user.
     */
    interface IntCodes {
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
    }

}
