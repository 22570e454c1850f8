/*
 * Computes digests of a file's contents or a string's bytes and renders them as hexadecimal text,
 * with the algorithm name and the hex digit table both produced by StringDecoder. The file path
 * maps the file read-only and formats the digest through BigInteger, while the string path turns
 * each digest byte into two digits through toHex, byteToHex and hexDigits. Both return null after
 * printing the stack trace of any caught exception.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Util {

    /**
     * Returns null if opening, mapping or hashing fails, and the stream is closed in finally
     * however the try ends.
     */
    public static String md5OfFile(File vFile) {
        String caltime = null;
        FileInputStream in = null;
        FileChannel ch = null;

        try {
            in = new FileInputStream(vFile);
            ch = in.getChannel();
            // Maps the whole file as one region, so a file longer than Integer.MAX_VALUE bytes
            // makes map throw, which ends in a null result.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0L, vFile.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(byteBuffer);
            // Signum 1 reads the digest as unsigned, and %032x left-pads with zeros to at least 32
            // digits so leading zero bytes are kept.
            caltime = String.format("%032x", new BigInteger(1, messageDigest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(null != in) {
                try {
                    in.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }

        return caltime;
    }

    public static String md5OfString(String vString) {
        String resultString = null;

        try {
            resultString = new String(vString);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The text is encoded with the platform default charset before hashing.
            resultString = toHex(md.digest(resultString.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultString;
    }

    /**
     * Emits two table entries per byte in array order, and an empty array gives an empty string.
     */
    public static String toHex(byte[] vbyteArray) {
        StringBuffer stringBuffer = new StringBuffer();

        for(int i = 0; i < vbyteArray.length; ++i) {
            stringBuffer.append(byteToHex(vbyteArray[i]));
        }

        return stringBuffer.toString();
    }

    private static String byteToHex(byte b) {
        int d1 = b;
        // Shifts a negative byte into 0 to 255, so -1 becomes 255.
        if(b < 0) {
            d1 = b + 256;
        }

        // The quotient picks the first digit and the remainder the second, so 255 gives indices 15
        // and 15, and 26 gives 1 and 10.
        int d2 = d1 / 16;
        int d3 = d1 % 16;
        return hexDigits[d2] + hexDigits[d3];
    }

    // Lookup table indexed by nibble value (0-15).
    private static final String[] hexDigits = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
}
