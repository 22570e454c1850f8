package com.syvetor.base.utils;

/** XOR of each byte with a key: the app's byte encoding of request fields (its own inverse). */
public class ByteEncoder {

    public static byte[] encode(byte[] data, int key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key);
        }
        return out;
    }
}
