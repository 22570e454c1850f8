/*
 * Chooses where an update download is written: a subdirectory of the external cache, or of the
 * internal cache when external storage is unavailable. Each file request passes that directory to
 * FileIoUtils.deleteFile, then recreates it. The file is named with a decoded prefix followed by
 * the update's version.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.base.utils.FileIoUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.FileCreator;
import unnamed.UpdateInfo;

public class DownloadPathStrategy extends FileCreator {

    private File getDownloadDir() {
        Context context = Utils.getApp();
        File baseDir;
        File externalFilesDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is the fallback.
        if (externalFilesDir == null) {
            baseDir = context.getCacheDir();
        } else {
            baseDir = externalFilesDir;
        }
        return new File(baseDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File createFile(UpdateInfo updateInfo) {
        File downloadDir = getDownloadDir();
        FileIoUtils.deleteFile(getDownloadDir().getAbsolutePath());
        downloadDir.mkdirs();
        return new File(downloadDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getVersion());
    }

    @Override
    public File createTempFile(UpdateInfo updateInfo) {
        File downloadDir = getDownloadDir();
        FileIoUtils.deleteFile(getDownloadDir().getAbsolutePath());
        downloadDir.mkdirs();
        return new File(downloadDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getVersion());
    }
}
