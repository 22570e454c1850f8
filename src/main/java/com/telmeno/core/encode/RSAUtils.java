/*
 * RSA with PKCS#1 v1.5 padding as a single block. The public key is Base64 X.509, the private key
 * Base64 PKCS#8, and cipher text travels as Base64. Every failure, from a malformed key to input
 * too long for one block, is caught and returned as null.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA with Base64 keys and Base64 cipher text; null when the key or the data does not fit. */
public class RSAUtils {

    public static String encryptByPublic(String text, String publicKey) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, factory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            // doFinal handles one block only. With a 2048-bit key the UTF-8 input may be at most
            // 256 − 11 = 245 bytes. NO_WRAP keeps the output on one line.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptByPrivate(String text, String privateKey) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            // DEFAULT decoding also accepts line-wrapped Base64 input.
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
