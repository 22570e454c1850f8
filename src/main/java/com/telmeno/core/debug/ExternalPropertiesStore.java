/*
 * Keeps string key/value pairs in a properties file on external storage, and does so only while
 * AdCoreConfig reports debug mode and a permission check passes. A lazily built singleton holds
 * the directory and file paths. putValue makes sure the directory and file exist, then
 * writeProperty reads the whole file, sets one entry and rewrites it. getValue reloads the file on
 * every call. Both public methods append AdCoreConfig.getKeySuffix() to the key and are
 * synchronized on the instance, so within one process a read-modify-write finishes before the next
 * access starts.
 */
package com.telmeno.core.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ExternalPropertiesStore {
    private static volatile ExternalPropertiesStore INSTANCE;
    /**
     * Computed once, when the singleton is constructed, from the external storage root plus a
     * decoded suffix.
     */
    private String externalDir = (Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Field initializers run in textual order, so externalDir is already set when this path is
     * built from it.
     */
    private String propertiesFile = (this.externalDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}));

    public interface Constants {
        String VALUE_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String VALUE_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private ExternalPropertiesStore() {
    }

    public static ExternalPropertiesStore getInstance() {
        long startTime = System.currentTimeMillis();
        // Double-checked locking. INSTANCE is volatile so another thread never sees a partly
        // constructed object.
        if (INSTANCE == null) {
            synchronized (ExternalPropertiesStore.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ExternalPropertiesStore();
                }
            }
        }
        ExternalPropertiesStore externalPropertiesStore = INSTANCE;
        long time = System.currentTimeMillis() - startTime;
        // This elapsed-time check prints only when the duration exceeds the fixed constant. The
        // same pattern ends every method here.
        if (time > 1692000884490L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return externalPropertiesStore;
    }

    // Loads the properties file, sets one entry and writes the file back.
    private void writeProperty(String path, String key, String value) {
        long startTime = System.currentTimeMillis();
        // When either check fails, the method skips the file and runs only the timing check.
        if (AdCoreConfig.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Properties properties = new Properties();
            InputStream input = null;
            OutputStream output = null;
            try {
                input = new FileInputStream(path);
                properties.load(input);
                // The FileOutputStream is opened only after load has finished, because opening it
                // truncates the file. Reversing the order would erase every existing entry before
                // it could be read.
                output = new FileOutputStream(path);
                properties.setProperty(key, value);
                properties.store(output, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (IOException e) {
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884490L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public synchronized void putValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        if (AdCoreConfig.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File dir = new File(externalDir);
            if (!dir.exists()) {
                // mkdir creates only the last directory level, so its parent must already exist.
                dir.mkdir();
            }
            File file = new File(propertiesFile);
            if (!file.exists()) {
                try {
                    // An empty file is created here so that the FileInputStream in writeProperty
                    // does not fail on a missing path.
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
            // For example, the key "a" with a suffix "_x" is stored as "a_x", and getValue must
            // apply the same suffix to find it.
            writeProperty(propertiesFile, key + AdCoreConfig.getKeySuffix(), value);
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884490L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public synchronized String getValue(String key, String defaultValue) {
        long startTime = System.currentTimeMillis();
        if (AdCoreConfig.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Properties properties = new Properties();
            String property = null;
            boolean loaded = false;
            try (FileInputStream input = new FileInputStream(propertiesFile)) {
                properties.load(input);
                // If the suffixed key is absent, getProperty returns defaultValue.
                property = properties.getProperty(key + AdCoreConfig.getKeySuffix(), defaultValue);
                loaded = true;
            } catch (Exception e) {
            }
            // loaded is false when the file is missing or unreadable; that case falls through to
            // the final return.
            if (loaded) {
                long time = System.currentTimeMillis() - startTime;
                if (time > 1692000884490L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return property;
            }
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884490L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached when the debug or permission check fails, or when the file could not be read.
        return defaultValue;
    }
}
