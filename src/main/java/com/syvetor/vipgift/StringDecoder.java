package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/**
 * The one hidden-string function that every caller reaches under its own name. It applies no key
 * and decodes nothing: the data bytes are returned as UTF-8 text, whatever key is given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String a(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decoder(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String extractAppName(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
