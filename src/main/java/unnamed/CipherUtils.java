/*
 * Encrypts a string with a 16-character key and returns Base64 text. It reverses this by decoding
 * the Base64 and decrypting back to UTF-8 text. Both methods take their algorithm and
 * transformation from the same decoded constants, which a round trip needs. Neither method throws:
 * a null key, a key of the wrong length, or any failure while ciphering yields an empty string.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    // 加密
    public static String encrypt(String sKey, String sSrc) {
        // Takes the key first and the plaintext second, the reverse of decrypt's order. A null
        // key, or one whose length is not 16 characters, prints a fixed message and returns an
        // empty string without touching the cipher.
        long currentTimeMillis = System.currentTimeMillis();
        if (sKey == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // elapsed-time trace
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000885190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // 判断Key是否为16位
        if (sKey.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000885190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Stays empty if anything in the try block throws, for example a null sSrc or an
        // unavailable algorithm, so any failure returns an empty string.
        String dataBase64 = "";
        try {
            // The length check counts characters, and getBytes uses the platform default charset.
            // A key with non-ASCII characters can therefore give more than 16 bytes here.
            byte[] raw = sKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));// 创建密码器
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(sSrc.getBytes());

            // The ciphertext is returned as standard Base64, the form decrypt decodes.
            dataBase64 = Base64.getEncoder().encodeToString(encrypted);

        } catch (Exception ignored) {
            // ignore
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000885190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dataBase64;
    }

    // 解密
    public static String decrypt(String sSrc, String sKey) {
        // Takes the ciphertext first and the key second. It applies the same null and 16-character
        // key checks as encrypt, then Base64-decodes sSrc, decrypts it and reads the bytes as
        // UTF-8.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // 判断Key是否正确
            if (sKey == null) {
                System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000885190L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }

            if (sKey.length() != 16) {
                System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000885190L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            byte[] raw = sKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Malformed Base64, a wrong key or bad padding throws here or in doFinal. The catch
            // swallows the exception and execution falls through to the final empty-string return.
            byte[] encrypted = Base64.getDecoder().decode(sSrc);
            byte[] original = cipher.doFinal(encrypted);
            String result = new String(original, StandardCharsets.UTF_8.name());
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000885190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception ignored) {
            // ignore
        }

        // Reached only after an exception was caught in the try block.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000885190L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }
}
