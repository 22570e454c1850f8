/*
 * Shared string key constants, in three groups: top-level keys, a configuration group and a report
 * group. Each value comes from its own StringDecoder.decode call, not a literal. So none of them
 * is a compile-time constant, and each is computed once, when the interface holding it is first
 * used. Nested interfaces initialize on their own, so reading a report key does not run the
 * top-level decodes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 公共常量池 常量通用名称区分
 */
public interface CommonKeys {

    String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Its KEY_A is a different field from the top-level KEY_A, so callers must qualify it as
     * ConfigKeys.KEY_A.
     */
    interface ConfigKeys {

        String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Report keys run KEY_A to KEY_Z and then KEY_UPPER_A and KEY_UPPER_B, 28 fields in all.
     * Adding one means adding another decode entry here.
     */
    interface ReportKeys {

        /**
         * Like ConfigKeys, these reuse simple names from the outer interface, so an unqualified
         * KEY_A inside CommonKeys refers to the top-level field.
         */
        String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_H = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_I = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_J = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_K = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_L = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_M = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_N = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_O = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_P = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_Q = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_R = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_S = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_T = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_U = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_V = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_W = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_X = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_Y = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_Z = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_UPPER_A = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_UPPER_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
