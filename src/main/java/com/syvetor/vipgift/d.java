package com.syvetor.vipgift;

/** Another name of {@link StringDecoder}, used by some callers. */
public final class d {

    private d() {
    }

    public static String a(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
