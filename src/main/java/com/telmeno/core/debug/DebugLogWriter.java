/*
 * Keeps one entry per log prefix in a text file under external storage. Only when logging is
 * enabled in AdCoreConfig, writeEntry reads every line of the file and drops those that start with
 * the current prefix. It then writes the remaining lines back, followed by a single
 * prefix-separator-value line. The file path is built lazily on the first enabled call and cached
 * in a static field shared by all later calls.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogWriter {
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until the first enabled writeEntry call; after that the cached path is reused for every
     * call.
     */
    private static String logFile = null;

    // Rewrites the file, replacing the line that starts with the current prefix by the new value
    public static void writeEntry(String value){
        if (AdCoreConfig.isLogEnabled()) {
            if(logFile == null){
                logFile = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Empty or null values change nothing: the file is neither created nor rewritten.
            if (!TextUtils.isEmpty(value)) {

                File file = new File(logFile);
                // Parent directories are created first so createNewFile can succeed; a failure
                // there is ignored, and the FileWriter below can still create the file.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {

                    }
                }
                BufferedReader reader;
                String all = "";
                try {
                    reader = new BufferedReader(new FileReader(file));

                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        // Each kept line gets a trailing newline so the new entry starts on its
                        // own line; e.g. lines A, P:old, B with prefix P leave "A\nB\n".
                        if (!line.startsWith(AdCoreConfig.getLogPrefix()))
                            all += line + "\n";
                    }
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // Passing false truncates the file, so it ends up holding only the kept lines
                    // plus the new entry, which has no trailing newline.
                    BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
                    writer.write(all);
                    writer.write(AdCoreConfig.getLogPrefix() + separator + value);
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
