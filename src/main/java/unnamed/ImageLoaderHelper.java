/*
 * Sets up the Universal Image Loader singleton and hands out shared display options that cache in
 * memory and on disk. initImageLoader gives the loader an unlimited disk cache, whose file names
 * come from an MD5 generator subclass, and a downloader that returns null instead of throwing on
 * network I/O errors. After init it ensures the image cache directory exists. initImageLoader must
 * run before images are loaded with the singleton. A private check reports whether two permissions
 * are both granted, using the context from AdCoreConfig.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.common.config.PathConfig;
import com.telmeno.core.base.utils.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * Built once, and the same instance is returned by every call to getDisplayOptions.
     */
    private final static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static DisplayImageOptions getDisplayOptions() {
        long startTime = System.currentTimeMillis();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1692000883841L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return displayOptions;
    }

    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(((PathConfig) null).imageCacheDir), null, new Md5FileNameGenerator() {
                    // A null or empty URI returns a fixed decoded name, so every such URI shares
                    // one cache file.
                    @Override
                    public String generate(String imageUri) {
                        long startTime = System.currentTimeMillis();
                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                            String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long useTime = System.currentTimeMillis() - startTime;
                            if (useTime > 1692000883841L) {
                                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return decode;
                        }
                        // scheme holds the URI's last path segment, not its scheme. It is null
                        // when the URI has no path segments, and then the plain MD5 branch below
                        // is taken.
                        final String scheme = Uri.parse(imageUri).getLastPathSegment();
                        if (scheme != null) {
                            String result = FileHelper.normalizeFileName(scheme);
                            // The segment is appended only when normalizeFileName returns a
                            // non-null value that differs from it. Otherwise the name is the MD5
                            // hash plus the decoded suffix alone.
                            if (result != null && !result.equals(scheme)) {
                                String fileName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + scheme;
                                long useTime = System.currentTimeMillis() - startTime;
                                if (useTime > 1692000883841L) {
                                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return fileName;
                            }
                        }
                        String fileName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                        long useTime = System.currentTimeMillis() - startTime;
                        if (useTime > 1692000883841L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return fileName;
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    // The IOException is not passed on to the loader. The caller receives a null
                    // stream instead of an exception.
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra)
                            throws IOException {
                        long startTime = System.currentTimeMillis();
                        InputStream is;
                        try {
                            is = super.getStreamFromNetwork(imageUri, extra);
                        } catch (IOException e) {
                            long useTime = System.currentTimeMillis() - startTime;
                            if (useTime > 1692000883841L) {
                                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }
                        long useTime = System.currentTimeMillis() - startTime;
                        if (useTime > 1692000883841L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return is;
                    }
                })
                .build();
        // The singleton takes this configuration for its disk cache, naming and downloading.
        ImageLoader.getInstance().init(configuration);
        FileHelper.ensureDir(((PathConfig) null).imageCacheDir);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1692000883841L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks whether both permissions are granted.
     *
     * @return true if both are granted
     */
    private static boolean hasRequiredPermissions() {
        // The && stops early, so the second permission is checked only when the first is granted.
        // The context comes from AdCoreConfig, not from a parameter.
        long startTime = System.currentTimeMillis();
        boolean granted = ContextCompat.checkSelfPermission(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1692000883841L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }
}
