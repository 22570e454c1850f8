/*
 * Reads text from files, app assets or a byte array that may be gzip-compressed, writes text,
 * bytes or a bitmap to a path, and deletes directory trees. The writers first call prepareFile so
 * parent directories and the target file exist, and streams are released through closeQuietly in
 * finally blocks. Failures are printed and turned into a null, false or partial result instead of
 * being thrown to the caller.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileIoUtils {

    /**
     * Returns null for an empty path or a missing file; otherwise line breaks are dropped, so a
     * file holding "a", a newline, then "b" yields "ab", and a read error returns whatever was
     * gathered before it.
     */
    public static String readFileText(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return null;
        File file = new File(filePath);
        if (!file.exists())
            return null;
        final StringBuilder builder = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader bufferReader = null;
        try {
            isr = new InputStreamReader(new FileInputStream(file));
            bufferReader = new BufferedReader(isr);
            for (String line; (line = bufferReader.readLine()) != null; ) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
            closeQuietly(bufferReader);
        }
        return builder.toString();
    }

    /**
     * Joins lines the same way as readFileText but reads from the app assets; a missing asset
     * throws inside the try, so the result is an empty string rather than null.
     */
    public static String readAssetText(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName))
            return null;
        final StringBuilder builder = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader bufferReader = null;
        try {
            isr = new InputStreamReader(context.getResources().getAssets().open(fileName));
            bufferReader = new BufferedReader(isr);
            for (String line; (line = bufferReader.readLine()) != null; ) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
            closeQuietly(bufferReader);
        }
        return builder.toString();
    }

    /**
     * 将响应的byte数组转换为String
     */
    public static String decodeBytesToString(byte[] bytes) {
        //判断是否是gzip压缩过的
        byte[] headers = new byte[2];
        // The array must hold at least two bytes; a null or shorter array throws here, before the
        // try.
        headers[0] = bytes[0];
        headers[1] = bytes[1];
        // The second byte is masked to undo sign extension: for 0x1f and 0x8b, 0x1f00 | 0x8b gives
        // 0x1f8b, the gzip magic number, so isZip is true.
        int head = (headers[0] << 8) | (headers[1] & 0xff);
        boolean isZip = head == 0x1f8b;

        InputStream is = null;
        ByteArrayInputStream bais = null;
        StringBuilder responseBuilder = new StringBuilder();
        try {
            bais = new ByteArrayInputStream(bytes);
            if (isZip)
                is = new GZIPInputStream(bais);
            else
                is = bais;
            // The charset name comes from StringDecoder; as in the file readers, lines are
            // concatenated without separators.
            BufferedReader in = new BufferedReader(new InputStreamReader(is, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            while ((line = in.readLine()) != null) {
                responseBuilder.append(line);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
        }
        return responseBuilder.toString();
    }

    /**
     * An empty text returns false without creating the file; with append false the FileWriter
     * truncates any existing content.
     */
    public static boolean writeTextFile(String filePath, String text, boolean append) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(text))
            return false;
        FileWriter writer = null;
        boolean result = false;
        try {
            prepareFile(filePath);
            writer = new FileWriter(filePath, append);
            writer.write(text);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
        return result;
    }

    public static boolean writeBytesToFile(byte[] data, String filePath, boolean append) {
        if (data == null || TextUtils.isEmpty(filePath))
            return false;
        FileOutputStream fos = null;
        boolean result = false;
        try {
            File file = prepareFile(filePath);
            fos = new FileOutputStream(file, append);
            fos.write(data);
            fos.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return result;
    }

    /**
     * A recycled bitmap is refused up front; the file is overwritten, not appended to, and the
     * result is whatever compress returns at quality 100.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath) || format == null)
            return false;
        boolean result = false;
        FileOutputStream fos = null;
        try {
            prepareFile(filePath);
            fos = new FileOutputStream(filePath);
            result = bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return result;
    }

    /**
     * Creates missing parent directories and an empty file, leaving an existing file untouched. A
     * path with no parent makes getParentFile return null, so the dereference throws and null is
     * returned, as for any other failure.
     */
    public static File prepareFile(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return null;
        File file = null;
        try {
            file = new File(filePath);
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Null is skipped and close errors are only printed, so cleanup in a finally block does not
     * replace the caller's result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除文件夹及其中的文件
     */
    public static void deleteFile(String dirPath) {
        // Contents go first because File.delete fails on a non-empty directory; for a plain file
        // the first call returns false and the file itself is then deleted.
        try {
            deleteDirectoryContents(dirPath);
            File file = new File(dirPath);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when at least one subdirectory was found; a missing path, a non-directory,
     * or a directory holding only files returns false, even though those files are deleted.
     */
    public static boolean deleteDirectoryContents(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return false;
        }

        if (!dir.isDirectory()) {
            return false;
        }

        boolean isSubDelete = false;
        String[] tempList = dir.list();
        File temp = null;
        // For path "a/b" and child "c", both "a/b" and "a/b/" resolve to "a/b/c".
        for (int i = 0; i < tempList.length; i++) {
            if (path.endsWith(File.separator)) {//判断字符串结尾，true 的话不需要添加/
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {//检查路径中是否还有子路径，true 递归调用，否则删除
                deleteDirectoryContents(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList[i]);
                deleteFile(path + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList[i]);//先删除所要子路径
                isSubDelete = true;
            }
        }
        return isSubDelete;
    }

}
