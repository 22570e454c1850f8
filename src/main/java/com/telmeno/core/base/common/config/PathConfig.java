package com.telmeno.core.base.common.config;

import android.os.Environment;

import java.io.File;

/** Directories on external storage that the core keeps its files in. */
public final class PathConfig {
    /** Universal Image Loader's disk cache (ImageLoaderHelper). */
    public static final String imageCacheDir =
            Environment.getExternalStorageDirectory().getPath() + File.separator + "image_cache";

    private PathConfig() {
    }
}
