/*
 * Compresses strings to bytes and back in two pairs. zipString and unzipString store the text as a
 * single entry in a ZIP archive, while deflateToBytes and inflateToString use Deflater and
 * Inflater with a caller-chosen nowrap flag. Text is converted with the shared charset constant,
 * and deflate data only round-trips when both sides use the same nowrap value. Null or empty input
 * and caught exceptions give null instead of propagating.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * This charset name is used for every string and byte conversion here; an unsupported name
     * raises an IOException that the methods catch, returning null.
     */
    public static final String charset= StringDecoder.decode(new byte[] {},new byte[] {});


    public static byte[] zipString(String unzip){
        if (TextUtils.isEmpty(unzip)) {
            return null;
        }
        ByteArrayOutputStream out = null;
        ZipOutputStream zipOut=null;
        byte zip[]=null;
        try {
            out = new ByteArrayOutputStream();
            zipOut = new ZipOutputStream(out);
            // Only one entry is written, and unzipString reads only the first entry, whatever its
            // name.
            ZipEntry entry = new ZipEntry(StringDecoder.decode(new byte[] {},new byte[] {}));
            zipOut.putNextEntry(entry);
            zipOut.write(unzip.getBytes(charset));
            zipOut.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            zip=null;
            return null;
        } finally {
            try {
                if (zipOut!=null) {
                    zipOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 关闭后再取数据，保证zip结尾信息已写入
        zip=out.toByteArray();
        return zip;
    }

    public static String unzipString(byte[] zip){
        if(zip==null){
            return null;
        }
        ByteArrayInputStream in = null;
        ByteArrayOutputStream out = null;
        ZipInputStream zipIn=null;
        String unzip=null;
        try {
            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(zip);
            zipIn = new ZipInputStream(in);
            // Moves to the first entry; if the archive has none, getNextEntry returns null, read
            // returns -1, and the result is an empty string.
            zipIn.getNextEntry();
            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = zipIn.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            unzip = out.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
            unzip=null;
        } finally {
            try {
                if (zipIn!=null) {
                    zipIn.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (in!=null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out!=null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return unzip;
    }

    public static byte[] deflateToBytes(String text, int level, boolean nowrap){
        if(TextUtils.isEmpty(text)){
            return null;
        }
        try{
            byte[] inputBytes = text.getBytes(charset);
            // The buffer holds the input length plus 10 plus a quarter of the input, rounded up:
            // 100 bytes gives 135. The single deflate call below writes at most that many bytes.
            int length = (inputBytes.length + 10 + new Double(Math.ceil(inputBytes.length*0.25f)).intValue());
            byte[] buffer = new byte[length];
            Deflater deflater = new Deflater(level, nowrap);
            deflater.setInput(inputBytes);
            deflater.finish();
            int deflated = deflater.deflate(buffer);
            // end releases the Deflater's native resources, and copyOf keeps only the bytes
            // actually produced.
            deflater.end();
            return Arrays.copyOf(buffer, deflated);
        }catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }

    public static String inflateToString(byte[] data, int bufferSize, boolean nowrap){
        if(data==null){
            return null;
        }
        byte[] buffer;
        try{
            Inflater inflater = new Inflater(nowrap);
            inflater.setInput(data);
            buffer = new byte[bufferSize];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int inflated;
            // The loop stops when the stream is finished or when inflate returns 0, which also
            // happens if the input runs out or a preset dictionary is needed.
            while (!inflater.finished() && (inflated = inflater.inflate(buffer)) > 0) {
                out.write(buffer, 0, inflated);
            }
            inflater.end();
            return new String(out.toByteArray(),charset);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
