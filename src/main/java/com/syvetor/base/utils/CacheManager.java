/*
 * Reports and clears an app's cache. getCacheSize walks a folder under the application cache
 * directory with calculateFolderSize and turns the byte total into text with formatSize.
 * deleteCacheDir removes files and empty folders under that same path through deleteRecursive. The
 * two Glide methods clear the library's disk and memory caches: the disk clear is moved off the
 * main thread, and the memory clear runs only on it. The public methods catch their own exceptions
 * and signal failure through the returned value.
 */
package com.syvetor.base.utils;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {


    // 获取缓存目录大小
    public String getCacheSize(Application application) {
        try {
            // The folder path is the cache directory plus two decoded pieces joined as plain
            // strings, so those pieces must supply any separator. deleteCacheDir builds the same
            // path, which keeps the size and delete calls on one folder.
            return formatSize(calculateFolderSize(new File(
                    application.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{}))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the size lookup throws; the caller gets this decoded fallback text
        // instead of a size.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // 删除缓存文件夹
    public boolean deleteCacheDir(Application application) {
        // Passing true makes the top folder itself eligible for deletion once it is empty. The
        // result is false only when an exception is thrown, not when some file fails to delete.
        return deleteRecursive(application.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    //清理Glide磁盘缓存
    public boolean clearDiskCache2(final Application application) {
        try {

            // Glide's disk clear must not run on the main thread. On the main thread it is handed
            // to a new thread, and this method returns true before the clear has finished.
            if (Looper.myLooper() == Looper.getMainLooper()) { //主线程中需开子线程执行
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(application).clearDiskCache(); //清理磁盘缓存
                    }
                }).start();
            }else {
                Glide.get(application).clearDiskCache(); //清理磁盘缓存
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //清理Glide内存缓存
    public boolean clearMemoryCache(Application application) {
        try {
            // Glide's memory clear must run on the main thread. Called from any other thread,
            // nothing is cleared and false is returned.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(application).clearMemory(); //清理内存缓存
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 递归获取文件夹的大小
    private long calculateFolderSize(File dir) throws Exception {
        // Sizes add up over every regular file below dir. A folder that cannot be listed counts as
        // zero, and an exception partway through keeps the sum reached so far.
        long result = 0;
        try {
            File fileList[] = dir.listFiles();
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory()) {
                        // 递归
                        result += calculateFolderSize(fileList[i]);
                    } else {
                        result += fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 按1024逐级换算并格式化大小
    private static String formatSize(double memory) {
        // Each step divides by 1024, and the first unit whose value is below 1024 is used, rounded
        // half-up to two places. Example: 1536 bytes gives 1.5 kilobytes, which is below 1
        // megabyte, so the kilobyte branch returns 1.50 plus its suffix.
        double bytes = memory;
        double kilobytes = (bytes / 1024);
        if (kilobytes < 1) {
            // Below 1024 bytes the raw double is printed unrounded, for example 512.0.
            return bytes + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double megabytes = (kilobytes / 1024);
        if (megabytes < 1) {
            // Double.toString gives BigDecimal the short decimal form, so rounding works on the
            // printed value rather than on the full binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kilobytes));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double gigabytes = (megabytes / 1024);
        if (gigabytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megabytes));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double terabytes = (gigabytes / 1024);
        if (terabytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigabytes));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        BigDecimal result4 = new BigDecimal(terabytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    //删除文件夹及文件
    private boolean deleteRecursive(String path, boolean fileOnly) {
        try {
            File file = new File(path);
            // Children are always deleted with fileOnly true, so nested files and emptied
            // subfolders go whatever flag the top path was given.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File child : files) {
                    deleteRecursive(child.getAbsolutePath(), true);
                }
            }
            // The top path is removed only when fileOnly is set, and a folder only once it is
            // empty. A child that could not be deleted leaves its parent in place without failing
            // the call.
            if (fileOnly) {
                if (!file.isDirectory()) {
                    file.delete();//删除所有文件
                } else if (file.listFiles().length == 0) {
                    file.delete();//删除所有空文件夹
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
