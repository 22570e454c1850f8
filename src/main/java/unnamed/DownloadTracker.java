package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.a.c;
import com.telmeno.core.base.utils.toast.b;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTracker {
	
	private static volatile DownloadTracker instance;

	private List<String> trackedNames;
	private List<String> persistentNames;
	private ConcurrentHashMap<Long, String> downloadKeys;
	
	private Context context;
	private DownloadManager downloadManager;
	private BroadcastReceiver packageReceiver;
	private BroadcastReceiver downloadReceiver;
	
	private DownloadTracker(Context context) {
		this.context = context.getApplicationContext();
		trackedNames = Collections.synchronizedList(new ArrayList<>());
		persistentNames = Collections.synchronizedList(new ArrayList<>());
		downloadKeys = new ConcurrentHashMap<>();
		registerReceivers();
	}
	
	public static DownloadTracker getInstance(Context context) {
		if (instance == null) {
			synchronized (DownloadTracker.class) {
				if (instance == null) {
					instance = new DownloadTracker(context);
				}
			}
		}
		return instance;
	}

	private void registerReceivers() {
		// 监听应用安装，安装完成后启动需要启动的应用
		packageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
				if (intent.getAction().equals(StringDecoder.decode(new  byte[]{}, new  byte[]{}))) {
					String packageName = intent.getData().getSchemeSpecificPart();
					if (persistentNames.contains(packageName)) {
						PackageUtils.launchApp(context, packageName);
						persistentNames.remove(packageName);
						unregisterIfIdle();
					}
				}
			}
		};
		IntentFilter packageFilter = new IntentFilter();
		packageFilter.addAction(StringDecoder.decode(new  byte[]{}, new  byte[]{}));
		packageFilter.addDataScheme(StringDecoder.decode(new  byte[]{}, new  byte[]{}));
		context.registerReceiver(packageReceiver, packageFilter);

		// 监听下载完成
		downloadReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
				if (intent.getAction().equals(StringDecoder.decode(new  byte[]{}, new  byte[]{}))) {
					// 下载完成安装
					long downloadId = intent.getLongExtra(StringDecoder.decode(new  byte[]{}, new  byte[]{}), -1);
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(downloadId);
					String filePath = null;
					Cursor c = null;
					try {
						c = downloadManager.query(query);
						if (c.moveToFirst()) {
							if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
								filePath = c.getString(c.getColumnIndex(StringDecoder.decode(new  byte[]{}, new  byte[]{})));
							} else {
								String uriString = c.getString(c.getColumnIndex(StringDecoder.decode(new  byte[]{}, new  byte[]{})));
								if (uriString != null) {
									filePath = Uri.parse(uriString).getPath();
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (c != null) {
							c.close();
						}
					}
					
					if (filePath != null) {
						PackageUtils.installApk(DownloadTracker.this.context, new File(filePath));
					}
					downloadKeys.remove(downloadId);
					trackedNames.remove(String.valueOf(downloadId));
					unregisterIfIdle();
				}
			}
		};
		context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new  byte[]{}, new  byte[]{})));
	}

	public void download(String name, String url, String packageName, boolean launchAfterInstall) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				doEnqueue(name, url, packageName, launchAfterInstall);
			}
		}).start();
	}
	private void doEnqueue(String name, String url, String packageName, boolean launchAfterInstall) {
		if (downloadManager == null) {
			downloadManager = (DownloadManager) context
					.getSystemService(StringDecoder.decode(new  byte[]{}, new  byte[]{}));
		}
		try {
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			String fileName = name != null ? name : String.valueOf(System.currentTimeMillis());
			if (!fileName.endsWith(StringDecoder.decode(new  byte[]{}, new  byte[]{}))) {
				fileName += StringDecoder.decode(new  byte[]{}, new  byte[]{});
			}
			String downloadDir = c.e;
			request.setDestinationInExternalPublicDir(downloadDir, fileName);
			request.setDescription((name != null ? name : "") + StringDecoder.decode(new  byte[]{}, new  byte[]{}));
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setMimeType(StringDecoder.decode(new  byte[]{}, new  byte[]{}));
			request.allowScanningByMediaScanner();
			request.setVisibleInDownloadsUi(true);

			long downloadId = downloadManager.enqueue(request);
			trackedNames.add(String.valueOf(downloadId));
			if (!TextUtils.isEmpty(packageName)) {
				downloadKeys.put(downloadId, packageName);
				if (launchAfterInstall) {
					persistentNames.add(packageName);
				}
			}
		} catch (Exception e) {
			Handler mainThread = new Handler(Looper.getMainLooper());
			mainThread.post(new Runnable() {
				@Override
				public void run() {
					b.a(context, name + StringDecoder.decode(new  byte[]{}, new  byte[]{}), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void unregisterIfIdle() {
		if (trackedNames.isEmpty() && persistentNames.isEmpty()) {
			unregisterReceivers();
		}
	}

	private void unregisterReceivers() {
		context.unregisterReceiver(packageReceiver);
		context.unregisterReceiver(downloadReceiver);
		trackedNames.clear();
		persistentNames.clear();
		downloadKeys.clear();
		instance = null;
	}
	
	public static void release() {
		if (instance != null) {
			instance.unregisterReceivers();
		}
	}
}
