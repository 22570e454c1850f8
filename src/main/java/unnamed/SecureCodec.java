/*
 * Converts between strings and Base64 text by passing bytes through ByteEncoder.encode with a
 * fixed argument of 1. The string methods turn text into bytes using a charset name taken from
 * StringDecoder.decode, run encrypt or decrypt, and apply Android Base64 with DEFAULT flags.
 * printDecrypted chains decoding and printing. Each method measures its own elapsed wall-clock
 * milliseconds and prints that figure only when it exceeds a fixed constant.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.base.utils.ByteEncoder;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class SecureCodec {
    /**
     * Returns whatever array ByteEncoder.encode gives back for argument 1; decrypt below makes the
     * identical call.
     */
    public static byte[] encrypt(byte[] input) {
        long t1 = System.currentTimeMillis();
        byte[] o = ByteEncoder.encode(input, 1);
        long t2 = System.currentTimeMillis();
        // Elapsed milliseconds between the two clock reads, compared against the constant and
        // printed only when larger.
        long delta = t2 - t1;
        if (delta > 1692000883718L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    public static byte[] decrypt(byte[] input) {
        long t1 = System.currentTimeMillis();
        byte[] o = ByteEncoder.encode(input, 1);
        long t2 = System.currentTimeMillis();
        long delta = t2 - t1;
        if (delta > 1692000883718L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    public static String encryptToBase64(String input) {
        long t1 = System.currentTimeMillis();
        // Stays null unless encoding succeeds. An unsupported charset name prints the stack trace
        // and returns null rather than throwing.
        String result = null;
        try {
            result = Base64.encodeToString(encrypt(input.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))),
                    Base64.DEFAULT);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            long t2 = System.currentTimeMillis();
            long delta = t2 - t1;
            if (delta > 1692000883718L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long t2 = System.currentTimeMillis();
        long delta = t2 - t1;
        if (delta > 1692000883718L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String decryptFromBase64(String input) {
        long t1 = System.currentTimeMillis();
        String result = null;
        try {
            // Base64.decode runs before decrypt. With DEFAULT flags it throws
            // IllegalArgumentException on malformed input, which this method does not catch.
            byte[] v = decrypt(Base64.decode(input, Base64.DEFAULT));
            // The charset name must match the one used when encoding, or the text will not
            // round-trip.
            result = new String(v, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            long t2 = System.currentTimeMillis();
            long delta = t2 - t1;
            if (delta > 1692000883718L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long t2 = System.currentTimeMillis();
        long delta = t2 - t1;
        if (delta > 1692000883718L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void printDecrypted(String[] args) {
        long t1 = System.currentTimeMillis();
        String encrypted = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null result from decryptFromBase64 is printed as the text "null".
        String decrypted = decryptFromBase64(encrypted);
        System.out.println(decrypted);
        long t2 = System.currentTimeMillis();
        long delta = t2 - t1;
        if (delta > 1692000883718L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
