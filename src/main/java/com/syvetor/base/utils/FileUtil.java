/*
 * Static file helpers for creating, measuring, deleting, reading and writing files, and for saving
 * bitmaps to storage and the system gallery. The size and delete helpers recurse through folders:
 * getFileSize adds up lengths, and deleteDir removes children before their parent and stops at the
 * first failure. appendTimestampedLog prefixes a time and hands off to appendToFile, which opens
 * the file in append mode on each call. saveImageToGallery writes a bitmap, then registers it with
 * MediaStore and sends a broadcast naming the file. Most helpers catch and log their own
 * exceptions rather than throwing.
 */
package com.syvetor.base.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtil {


    /**
     * 确保目录存在，并在目录中创建标记文件（不存在则创建）
     */
    public static void ensureFileExists(String strFFN) {
        // strFFN is treated as a folder. It is created with any missing parents, then a file with
        // a decoded name is created inside it if absent.
        File fileL = new File(strFFN);
        if (!fileL.exists()) {
            fileL.mkdirs();
        }
            fileL = new File(strFFN, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!fileL.exists()) {
            try {
                // Failures here are only logged, so callers get no signal that the file is
                // missing.
                fileL.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取文件大小
     * @param mFile 指定文件
     * @param mFilenameFilter 文件名称过滤器.  null则不过滤
     * @return 文件大小
     */
    public static long getFileSize(File mFile, FilenameFilter mFilenameFilter) {
        //先判断文件是否存在
        if (mFile != null && mFile.exists()) {
            //如果是文件，则直接返回其大小（字节）
            if (mFile.isDirectory()) {
                long fileSize = 0;
                //如果是个文件夹的话，需要递归计算其内容的总大小
                File fileList[] = mFile.listFiles(mFilenameFilter);
                // listFiles gives null when the folder cannot be read, and that folder counts as
                // zero.
                if (fileList == null) {
                    return 0;
                }
                for (File f : fileList) {
                    // The filter applies only to this folder's direct children. The recursive call
                    // uses the one-argument overload, so deeper levels are counted without
                    // filtering.
                    fileSize = fileSize + getFileSize(f);
                }
                return fileSize;
            } else {
                return mFile.length();
            }
        } else {
            // A null or missing file counts as zero bytes, the same as an empty folder.
            return 0;
        }
    }

    /**
     * Counts every file below mFile with no filter.
     */
    public static long getFileSize(File mFile) {
        return getFileSize(mFile, null);
    }
    /**
     * 删除指定目录下文件及目录
     *
     * @param sPath 目录路径
     * @return 全部删除成功返回true，否则返回false
     */
    public static boolean deleteDir(String sPath) {
        boolean flag = false;
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            // The trailing separator does not change which folder File refers to; it only
            // normalizes the string before the checks.
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            // A missing path or a plain file returns false without deleting anything.
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        // 删除文件夹中的所有文件包括子目录
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // 删除子文件
                if (files[i].isFile()) {
                    // Children are removed depth first, files through deleteFile and folders
                    // through a recursive deleteDir. The first failure stops the loop and leaves
                    // the rest in place, including this folder.
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                } // 删除子目录
                else {
                    flag = deleteDir(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }
        }
        if (!flag) {
            return false;
        }
        // 最后删除当前文件夹
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 删除单个文件
     *
     * @param sPath 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String sPath) {
        boolean flag = false;
        // A null, empty or blank path returns false without touching the file system. For an
        // existing path the result is that of File.delete, which also removes an empty folder.
        if (sPath != null && !"".equals(sPath.trim())) {
            File file = new File(sPath);
            // 路径为文件且不为空则进行删除
            if (file.exists()) {
                return file.delete();
            }
        }
        return flag;
    }

    public static String readFile(String sPath) {
        // readLine strips each line ending and a newline is appended, so the result ends with a
        // newline for any non-empty file, and CRLF endings become plain newlines.
        String iChar = "";
        // 获取文件内容
        File file = new File(sPath);
        // 判断
        if (file.isDirectory()) {
            // A folder yields the empty string. A missing or unreadable file yields whatever was
            // read before the error, which is logged by its message only.
            return iChar;
        } else {
            InputStream isFile = null;
            try {
                isFile = new FileInputStream(file);
                // With no charset given, InputStreamReader decodes using the platform default
                // charset.
                InputStreamReader isReader = new InputStreamReader(isFile);
                String line = null;
                BufferedReader reader = new BufferedReader(isReader);
                while ((line = reader.readLine()) != null) {
                    iChar += line + "\n";
                }
            } catch (Exception e) {
                Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                return iChar;
            } finally {
                try {
                    if (isFile != null) {
                        isFile.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return iChar;
    }

    public static String getFileName(String filePath) {
        String filename = null;
        // The path is split on a decoded pattern and the last piece is taken. String.split treats
        // its argument as a regular expression and drops trailing empty pieces.
        String[] filePaths = filePath
                .split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (filePaths != null && filePaths.length > 0) {
            filename = filePaths[filePaths.length - 1];
        }
        return filename;
    }

    /**
     * pathFold is the full file path, not a folder. Missing parents are made and the file is
     * created, then it is overwritten with the bitmap compressed at quality 100, which PNG
     * ignores.
     */
    public static void saveBitmap(Bitmap bitmap, String pathFold, Bitmap.CompressFormat format) {
        FileOutputStream fos = null;
        try {
            File file = new File(pathFold);
            if (!file.exists()) {
                try {
                    File localFile = file.getParentFile();
                    if (localFile != null && !localFile.exists()) {
                        localFile.mkdirs();
                    }
                    file.createNewFile();
                } catch (Exception localFileNotFoundException1) {
                    localFileNotFoundException1.printStackTrace();
                }
            }
            // A failure to create the file is only logged. Opening the stream then throws and is
            // logged too, so the method never reports an error.
            fos = new FileOutputStream(pathFold);
            bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each call reopens the file in append mode, writes content and one line separator, then
     * closes it. Lines from repeated calls therefore stack up in order.
     */
    public static void appendToFile(final String fileName, final String content) {
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                // Parent folders are not created here. If they are missing, the create fails and
                // is logged, and the open below fails the same way.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)
            ));
            // A null content throws inside the try and is only logged, so nothing is written.
            writer.write(content, 0, content.length());
            // newLine writes the platform line separator, not always a newline character.
            writer.newLine();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * 以追加方式往文件中写一行带时间戳的内容
     */
    public static void appendTimestampedLog(String fileName, String content) {
        // Here, we simply put a timestamp at the head of the content
        String timeString = DateUtils.currentTime();
        // The time and content are joined by one space: a time T and text msg give "T msg".
        content = timeString + " " + content;
        appendToFile(fileName, content);
    }



    public static void saveImageToGallery(Context context, Bitmap bmp, boolean isToast,String filepath,String fileName,Bitmap.CompressFormat compressFormat) {
        // 保存路径
        String path = Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))?Environment.getExternalStorageDirectory().getPath()+StringDecoder.decode(new byte[]{}, new byte[]{})+ fileName+StringDecoder.decode(new byte[]{}, new byte[]{}) :filepath;
        // This repeats the same brand test, so in both cases filepath ends up equal to path.
        filepath = Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ?Environment.getExternalStorageDirectory().getPath() +StringDecoder.decode(new byte[]{}, new byte[]{})+ fileName+StringDecoder.decode(new byte[]{}, new byte[]{}) :path;
        // 文件
        File file = new File(filepath);
        try{
            // Missing parent folders are made and an empty file is created. Errors here are only
            // logged, and the stream open below decides whether to go on.
            File localFile = file.getParentFile();
            if(!localFile.exists()) {
                localFile.mkdirs();
            }
            if (!file.exists()){
                file.createNewFile();}
        } catch (Exception e) {
            e.printStackTrace();
        }

        FileOutputStream fos = null;
        try {
            // FileOutputStream truncates an existing file, so an older image at this path is
            // replaced.
            fos = new FileOutputStream(file);
            // 保存bitmap至本地
            boolean isscussess=false;
            // The toast is shown only when compress reports success and isToast is set.
            if (bmp.compress(compressFormat, 100, fos))
                isscussess=true;


            try {
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (isscussess&&isToast)
                Toasts.show(context,StringDecoder.decode(new byte[]{}, new byte[]{}));

            //把文件插入到系统图库
            try {
                ContentValues values = new ContentValues();
                // The MediaStore insert and the broadcast both run even if compress failed. An
                // insert error is logged and does not stop the broadcast.
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getAbsolutePath());
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }catch (Exception e){
                e.printStackTrace();
            }
            // 最后通知图库更新
            context.sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.fromFile(new File(file.getPath()))));


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getCachePath(Context context) {
        String cachePath = null;
        // External cache is preferred when the storage state matches the decoded value or when
        // external storage is built in. It is used only if that directory exists.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File cache = context.getExternalCacheDir();
            if (cache != null && cache.exists()) {
                cachePath = cache.getPath();
            }
        }
        // Falls back to the internal cache. The result is null only when neither directory exists.
        if (cachePath == null) {
            File cache = context.getCacheDir();
            if (cache != null && cache.exists()) {
                cachePath = cache.getPath();
            }
        }
        return cachePath;
    }


}
