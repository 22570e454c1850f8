/*
 * Queues APK downloads in the system DownloadManager, opens each finished file, and launches an
 * app once its package name arrives in a package broadcast. A single shared instance registers two
 * broadcast receivers when it is built. The download receiver and the package receiver each clear
 * their entries from the shared lists as their broadcasts arrive. When no downloads or installs
 * are left, the instance unregisters both receivers and drops itself, so the next getInstance call
 * builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.base.utils.Toasts;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    /**
     * Relative path inside the app's external files area, made of the standard downloads folder
     * name plus a subfolder; both the stale-file check and the download destination use it.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile DownloadHelper instance;
    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver packageReceiver;
    private Context context;
    private DownloadManager downloadManager;

    /**
     * Package names to launch once installed; filled only for auto-install requests with a
     * non-empty package name.
     */
    private List<String> installPackages;

    /**
     * Download ids are kept as strings, so removal must pass String.valueOf(id) to match the
     * stored element by value.
     */
    private List<String> pendingDownloads; //正在下载（下载任务id）
    private ConcurrentHashMap<Long, String> downloadNames;

    private DownloadHelper(Context context) {
        // The application context is kept so the long-lived singleton holds no activity; both
        // receivers are registered and unregistered on it.
        this.context = context.getApplicationContext();
        pendingDownloads = Collections.synchronizedList(new ArrayList<>());
        installPackages = Collections.synchronizedList(new ArrayList<>());
        downloadNames = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * The context is used only when a new instance is built; later calls ignore it until release
     * sets instance back to null.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                Uri uri = null;
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    uri = intent.getData();
                    // The scheme-specific part of the broadcast's data URI is taken as the package
                    // name and matched against installPackages.
                    String pkgName = uri.getSchemeSpecificPart();
                    if (installPackages.contains(pkgName)) { //是要安装的包
                        AppInfoUtils.launchApp(context, pkgName);
                        installPackages.remove(pkgName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, intentFilter, Context.RECEIVER_EXPORTED);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Defaults to -1 when the extra is absent; filtering by -1 yields an empty
                    // cursor, so no file is opened.
                    long downloadApkId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    String apkFilePath = null;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadApkId);
                    Cursor c = null;
                    try {
                        // downloadManager is only assigned in enqueueDownload; any failure here is
                        // caught, leaving apkFilePath null.
                        c = downloadManager.query(query);
                        if (c.moveToFirst()) {
                            apkFilePath =
                                    c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }


                    if (apkFilePath != null) {
                        AppHelper.openFile(apkFilePath, DownloadHelper.this.context);
                    }

                    // This bookkeeping runs even when no path was found, so a failed lookup still
                    // counts the download as finished.
                    downloadNames.remove(downloadApkId);
                    pendingDownloads.remove(String.valueOf(downloadApkId));
                    releaseIfIdle();
                }
            }

        };
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})), Context.RECEIVER_EXPORTED);
    }


    //下载并安装
    public void download(String apkName, String apkUrl, String pkgName, boolean isAutoInstall) {
        //在子线程中下载
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new worker thread, so the download call returns at once and any error
                // is reported later.
                enqueueDownload(apkName, apkUrl, pkgName, isAutoInstall);
            }
        }).start();
    }

    /**
     * 将下载任务加入系统下载队列并记录；pkgName 非空且 isAutoInstall 为 true 时下载安装后自动打开
     */
    private void enqueueDownload(String apkName, String apkUrl, String pkgName, boolean isAutoInstall) {
        // Fetched lazily on first enqueue and then reused by the download receiver.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            Uri uri = Uri.parse(apkUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String fileName = apkName;
            // A null name falls back to the current time in milliseconds, e.g. "1712345678901",
            // which then gets the suffix below.
            if (null == apkName) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            // The suffix is added only when missing, so a name already ending with it is left
            // unchanged.
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            File desFile = context.getExternalFilesDir(downloadDir + File.separator + fileName);
            // Clears an earlier entry at this location before the new download is queued.
            if (desFile.exists()) {
                desFile.delete();
            }

            request.setDestinationInExternalFilesDir(context, downloadDir, fileName);
            request.setDescription((null != apkName ? apkName : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            //在系统下载列表中显示
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            long downloadId = downloadManager.enqueue(request);
            // Recorded only after enqueue returns an id, so a failed request leaves no pending
            // entry.
            pendingDownloads.add(String.valueOf(downloadId));
            // With an empty package name nothing waits for install, and teardown depends only on
            // pendingDownloads.
            if (!TextUtils.isEmpty(pkgName)) {
                downloadNames.put(downloadId, pkgName);

                if (isAutoInstall) {
                    installPackages.add(pkgName);
                }
            }
        } catch (Exception e) {
            // Posted to the main looper because this runs on the worker thread started by
            // download, and the toast is shown there.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toasts.makeText(context, apkName+ StringDecoder.decode(new byte[]{},
                            new byte[]{}), Toast.LENGTH_SHORT).show();

                }
            });

        }
    }
    /**
     * Both lists must be empty; a download still waiting for its install keeps the receivers
     * alive.
     */
    private void releaseIfIdle() {
        if (pendingDownloads.isEmpty() && installPackages.isEmpty()) {
            release();
        }
    }
    /**
     * Unregisters first and then clears all state; setting instance to null makes the next
     * getInstance register new receivers.
     */
    private void release() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingDownloads.clear();
        installPackages.clear();
        downloadNames.clear();
        instance = null;
    }

    /**
     * Tears down at once even with work pending; downloads already queued keep running, but their
     * completions are no longer handled here.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
        }
    }

}
