/*
 * Computes message digests of files and strings and renders them as hex text; the algorithm name
 * is obtained from a d.a call. fileMd5 memory-maps the file read-only and formats the digest as
 * zero-padded hex through BigInteger. stringMd5 digests the string's bytes and converts them
 * through bytesToHex and byteToHex, which look up the hexDigits table. Both methods print any
 * exception and return null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileHashUtils {
    /**
     * Sixteen entries indexed by nibble value 0–15 in byteToHex, so their order fixes which
     * character each nibble becomes.
     */
    private static final String[] hexDigits = {
            com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),
            com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),
            com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{},new byte[]{})};



    public static String fileMd5(File file) {
        long e = System.currentTimeMillis();
        String resultFileName = null;
        FileInputStream fis = null;
        FileChannel ch = null;
        try {
            fis = new FileInputStream(file);
            ch = fis.getChannel();
            // Maps the whole file, from offset 0 to the length read from File, so the digest reads
            // the bytes without a copy loop.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}));
            md5.update(byteBuffer);
            // Signum 1 keeps the digest positive even when its top bit is set; %032x then
            // left-pads with zeros, so a digest starting with byte 0x0f still yields "0f…" at full
            // width for a 16-byte digest.
            BigInteger bi = new BigInteger(1, md5.digest());
            resultFileName = String.format("%032x", bi);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closing the stream also closes the channel taken from it, so only fis needs closing.
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException closeEx) {
                    closeEx.printStackTrace();
                }
            }
        }
        long e1 = System.currentTimeMillis() - e;
        if (e1 > 1692000883870L) {
            System.out.println(e1 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return resultFileName;
    }

     public static String stringMd5(String source){
        long e = System.currentTimeMillis();
        String resultString = null;
         try {
            // A null source throws here; the catch prints it and the method returns null.
            resultString = new String(source);
            MessageDigest md = MessageDigest.getInstance(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across platforms.
            resultString = bytesToHex(md.digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
         long e1 = System.currentTimeMillis() - e;
         if (e1 > 1692000883870L) {
             System.out.println(e1 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
         }
         return resultString;
    }

    /**
     * Emits two characters per byte in array order; an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        long e = System.currentTimeMillis();

        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        for (int i = 0; i < bytes.length; i++) {
            md5str.append(byteToHex(bytes[i]));
        }
        String s = md5str.toString();
        long e1 = System.currentTimeMillis() - e;
        if (e1 > 1692000883870L) {
            System.out.println(e1 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    private static String byteToHex(byte c) {
        long e = System.currentTimeMillis();
        int n = c;
        // Maps a signed byte to 0–255: byte -1 becomes 255, giving d1 = 15 and d2 = 15; byte 42
        // gives d1 = 2 and d2 = 10.
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        String s = hexDigits[d1]+hexDigits[d2];
        long e1 = System.currentTimeMillis() - e;
        if (e1 > 1692000883870L) {
            System.out.println(e1 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return s;
    }
}
