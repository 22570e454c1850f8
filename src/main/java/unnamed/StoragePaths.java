/*
 * Builds a tree of file-system path strings under external storage when the interface is
 * initialized. Each path joins a parent path, File.separator and a decoded segment. Initializers
 * run in declaration order, so each parent is already set when a child reads it.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {
    /**
     * Evaluated once at interface initialization, so this holds the external storage directory as
     * it was at that moment.
     */
    public static final String externalRootPath = Environment.getExternalStorageDirectory().getPath();
    public static final String appRootPath = StoragePaths.externalRootPath + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String appDataPath = StoragePaths.appRootPath + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The cache folder sits under appDataPath rather than appRootPath, like the media, document,
     * export and log folders below.
     */
    public static final String appCachePath = StoragePaths.appDataPath + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String imageStoragePath = StoragePaths.appDataPath + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String audioStoragePath = StoragePaths.appDataPath + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String videoStoragePath = StoragePaths.appDataPath + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String documentStoragePath = StoragePaths.appDataPath + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String exportStoragePath = StoragePaths.appDataPath + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * No separator is placed between ApiConstants.cacheDirName and the decoded part, so that part
     * is appended directly to the directory name.
     */
    public static final String cacheImagePath = StoragePaths.appDataPath + File.separator + ApiConstants.cacheDirName + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheTempPath = StoragePaths.appDataPath + File.separator + ApiConstants.cacheDirName + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String logStoragePath = StoragePaths.appDataPath + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
}
