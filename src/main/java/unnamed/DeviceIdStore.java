/*
 * Returns a device id that is cached for the life of the process and looked up by key prefix in a
 * text file on external storage. The first call reads the file line by line. Each line starting
 * with prefKey overwrites the id with its second separator-split field, so the last matching line
 * wins. If no line matches, the Android ID is used and a new key line is appended. Later calls
 * return the cached value without opening the file.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdStore {
    /**
     * Volatile, so the double-checked locking below publishes the value to threads that skip the
     * lock.
     */
    private static volatile String deviceId;
    private static String filePath = null;
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String getDeviceId(final Context context, final String prefKey) {
        long startTime = System.currentTimeMillis(); try {
            // The path is built lazily outside the lock and then kept for the process.
            if (filePath == null){
                filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (deviceId == null) {
                synchronized (DeviceIdStore.class) {
                    if (deviceId == null) {
                        File file = new File(filePath);
                        if(!file.exists()){
                            // Parent directories and an empty file are created so the read below
                            // finds a file. A creation failure is ignored, as is any read
                            // exception that follows it.
                            file.getParentFile().mkdirs();
                            try {
                                file.createNewFile();
                            } catch (IOException e) {

                            }
                        }
                        try (BufferedReader reader = new BufferedReader(new FileReader(file))){
                            String line;
                            while ((line = reader.readLine()) != null) {
                                // The key is matched as a prefix. For example, key "a" also
                                // matches a line that begins "ab".
                                if (line.startsWith(prefKey)) {
                                    String[] array = line.split(separator);
                                    if (array.length >= 2) {
                                        deviceId = array[1];
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Reached when nothing matched or the matched field was empty. The new id
                        // stays cached even if the append below fails.
                        if (TextUtils.isEmpty(deviceId)) {
                            deviceId = DeviceInfo.getAndroidId(context);
                            // try save

                            try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true))){
                                // The line break is written first so the entry starts on its own
                                // line even when the file has no trailing newline.
                                bufferedWriter.newLine();
                                bufferedWriter.write(prefKey + separator + deviceId);
                                bufferedWriter.flush();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            return deviceId;
        }finally{    long endTime = System.currentTimeMillis(); if (endTime - startTime > 1692000883867L) {        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
    }
}
