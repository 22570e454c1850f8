package com.syvetor.vipgift;

/** Another name of {@link StringDecoder}, used by some callers. */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
