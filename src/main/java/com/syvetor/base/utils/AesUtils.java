/*
 * Encrypts and decrypts strings with a javax.crypto Cipher whose key algorithm and transformation
 * names come from StringDecoder, using the key string as key bytes and the oaid string as the IV.
 * Both strings first pass through padIv, which trims or left-pads them, and decrypt expects the
 * Base64 text that encrypt returns, so both calls need the same key and oaid.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static String encrypt(String input, String key, String oaid) throws Exception {
        byte[] crypted = null;
        // Both values are normalized before the specs are built; getBytes uses the default
        // charset, so for non-ASCII text the byte count can differ from the character count.
        oaid = padIv(oaid);
        key=padIv(key);
        SecretKeySpec skey = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[] {},new byte[] {}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {},new byte[] {}));
        cipher.init(Cipher.ENCRYPT_MODE, skey, new IvParameterSpec(oaid.getBytes()));
        crypted = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
        return new String(Base64.encode(crypted, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }

    public static String decrypt(String input, String key, String oaid) throws Exception {
        byte[] output = null;
        oaid = padIv(oaid);
        key=padIv(key);
        SecretKeySpec skey = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[] {},new byte[] {}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[] {},new byte[] {}));
        cipher.init(Cipher.DECRYPT_MODE, skey, new IvParameterSpec(oaid.getBytes()));
        // Decoding with DEFAULT also accepts the single-line NO_WRAP text produced by encrypt.
        output = cipher.doFinal(Base64.decode(input, Base64.DEFAULT));
        return new String(output, StandardCharsets.UTF_8);
    }

    // 不足16位时在前面补齐，超过则截取到16位
    private static String padIv(String iv) {
        int AES_IV_SIZE = 16;
        // A negative size means the string is short: length 10 gives -6, so the decoded string is
        // prepended 6 times, while length 20 gives 4 and the first 16 characters are kept. A null
        // argument throws NullPointerException here.
        int size = iv.length() - AES_IV_SIZE;
        if (size < 0) {
            StringBuilder builder = new StringBuilder("");
            for (int i = 0; i < -size; i++) {
                builder.append(StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            iv = builder.append(iv).toString();
        } else if (size > 0) {
            iv = iv.substring(0, AES_IV_SIZE);
        }
        return iv;
    }
}
