/*
 * Groups shared keys and mode numbers into nested interfaces whose fields are implicitly public,
 * static and final. Every string key is produced by StringDecoder.decode from a pair of byte
 * arrays when its nested interface is first initialized. Because those values come from a method
 * call rather than a constant expression, callers read them at run time instead of inlining them.
 * The integer modes are compile-time constants and are inlined.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {

    /**
     * Three string keys, each decoded once when this interface is first initialized.
     */
    interface PrimaryKeys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Four distinct modes numbered 1 to 4; being constant expressions they are copied into
     * callers, so changing one means recompiling the code that uses it.
     */
    interface LoadModes {
        int modeOne = 1;
        int modeTwo = 2;
        int modeThree = 3;
        int modeFour = 4;
    }

    /**
     * Thirteen decoded handler keys, A through M, all computed together when any one of them is
     * first read.
     */
    interface HandlerKeys {
        String handlerKeyA = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String handlerKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String handlerKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String handlerKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String handlerKeyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String handlerKeyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String handlerKeyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String handlerKeyH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String handlerKeyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String handlerKeyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String handlerKeyK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String handlerKeyL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String handlerKeyM = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Three decoded action keys, initialized the same way as the other string groups.
     */
    interface ActionKeys {
        String actionKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actionKeyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actionKeyThree = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }


}
