/*
 * Places update downloads in a per-caller subdirectory of the app cache and names the final and
 * temporary files by version. createFile and createTempFile both go through prepareCacheDir. That
 * method schedules a background sweep of the directory and then the directory is created.
 * Leftovers from other versions are removed, while both files for the requested version are kept.
 */
package com.syvetor.business.download.update;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.FileCreator;
import unnamed.CachedThreadExecutor;
import unnamed.UpdateInfo;

public class UpdateCacheStrategy extends FileCreator {
    private final String subDirName;

    public UpdateCacheStrategy(String subDirName) {
        this.subDirName = subDirName;
    }

    public static File getCacheFile(String subDirName) {
        File externalFilesDir = AppHelper.getApplication().getExternalCacheDir();
        File baseDir;
        if (externalFilesDir == null) {
            baseDir = AppHelper.getApplication().getCacheDir();
        } else {
            baseDir = externalFilesDir;
        }
        // The decoded suffix is joined to the base path as plain text, and subDirName then becomes
        // a child of that combined path.
        File filePath = new File(baseDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), subDirName);
        return filePath;
    }

    public static String toFileName(String version) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
    }

    public static String toTempFileName(String version) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
    }

    @Override
    public File createFile(UpdateInfo updateInfo) {
        File dir = prepareCacheDir(updateInfo.getVersion());
        dir.mkdirs();
        return new File(dir, toFileName(updateInfo.getVersion()));
    }

    @Override
    public File createTempFile(UpdateInfo updateInfo) {
        File dir = prepareCacheDir(updateInfo.getVersion());
        dir.mkdirs();
        return new File(dir, toTempFileName(updateInfo.getVersion()));
    }

    // Returns the cache directory and removes every file in it but this version's file and temp file in the background.
    private File prepareCacheDir(final String version) {
        final File dir = getCacheFile(subDirName);
        
        // The sweep runs on CachedThreadExecutor and may start before mkdirs creates the
        // directory. In that case listFiles returns null and nothing is deleted.
        CachedThreadExecutor.getInstance().execute(() -> deleteStaleFiles(dir, version));
        return dir;
    }

    private static void deleteStaleFiles(File dir, String version) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // For example, for version 2.1 only toFileName("2.1") and toTempFileName("2.1")
                // survive. Files left from 2.0 are deleted, and subdirectories are never touched.
                if (!file.isDirectory() && !file.getName().equals(toFileName(version))
                        && !file.getName().equals(toTempFileName(version))) {
                    file.delete();
                }
            }
        }
    }
}
