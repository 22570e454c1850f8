/*
 * Finds the channel name and caches it in the static channel field. ChannelHelper.readChannel is
 * tried first. If that gives nothing, the code falls back to an APK entry whose name starts with a
 * fixed prefix, and takes the second piece of its name only when that piece is numeric.
 * readApkChannelEntry scans the APK's zip entries. It always leaves apkChannelEntry non-null,
 * using "" when nothing matched or reading failed, so the APK is scanned at most once per process.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    // 渠道名
    public static String channel;
    // APK文件中渠道文件
    private static String apkChannelEntry;
    // APK文件中渠道文件前缀
    private static final String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 获得渠道名,当找不到渠道返回空字符串
     */
    public static String getChannel(Context context) {
        long __ht = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channel)) {
            String __hr = channel;
            long __hu = System.currentTimeMillis() - __ht;
            if(__hu > 1692000884443l)
                System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return __hr;
        }
        // The ChannelHelper result wins whenever it is non-empty, and the APK scan is skipped.
        channel = ChannelHelper.readChannel(context);
        if (TextUtils.isEmpty(channel)) {
            if (apkChannelEntry == null)
                readApkChannelEntry(context);
            // A name that splits into two or more pieces yields its second piece. An empty or
            // one-piece name yields "".
            String[] s = apkChannelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (s.length >= 2)
                channel = s[1];
            try {
                // A non-numeric piece leaves channel empty, so the next call resolves again,
                // though without rescanning the APK.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        String __hr = channel;
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884443l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __hr;
    }

    /**
     * 读取apk文件中渠道文件名
     */
    private static synchronized void readApkChannelEntry(Context context) {
        long __ht = System.currentTimeMillis();
        // 获得APK文件路径
        String apkPath = context.getApplicationInfo().sourceDir;
        String entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(apkPath);
            Enumeration<?> entries = zipfile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                // 当渠道名为2个时,取后者
                if (name.startsWith(entryPrefix))
                    apkChannelEntry = name;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Running in finally means even an IOException leaves an empty string here, so the
            // split in getChannel never sees null.
            if (apkChannelEntry == null)
                apkChannelEntry = "";
        }
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884443l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
