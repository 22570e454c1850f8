package com.telmeno.core.base.common.constants;

import android.os.Environment;

import java.io.File;

/** Paths on external storage that the ad core writes to. */
public final class PathConstants {
    public static final String LOG_FILE_PATH =
            Environment.getExternalStorageDirectory().getPath() + File.separator + "log.txt";

    private PathConstants() {
    }
}
