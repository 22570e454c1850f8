/*
 * Runs one download per start call. start fixes the kept file, the temp file, the optional
 * installer and the callback list from the builder on the calling thread, then hands the transfer
 * to the shared CachedThreadExecutor. download streams the URL into the temp file, moves it to the
 * kept file, and reports start, each chunk's progress, the finished file or the error. report
 * posts every event through MainAndBackgroundHandlers. The callback list is copied per task, so
 * listeners added to the builder later don't join a task already started.
 */
package unnamed;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.download.update.DownloadPathStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs download tasks: fetches the request's URL in the background into the task's temp file, keeps it under the
 * task's file name and reports start, progress, the file or the error to the task's callbacks on the main thread.
 */
public class DownloadManager {
    /**
     * The single shared instance keeps no per-task fields, so tasks running at once share only the
     * executor.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void start(DownloadRequest request, DownloadTaskBuilder builder) {
        UpdateInfo info = new UpdateInfo(request.getFileName());
        // Without a FileCreator on the builder, DownloadPathStrategy picks both paths.
        FileCreator fileCreator = builder.fileCreator != null ? builder.fileCreator : new DownloadPathStrategy();
        UpdateConfig config = new UpdateConfig();
        config.setFile(fileCreator.createFile(info));
        if (builder.installer != null) {
            config.setInstaller(builder.installer);
        }
        // Callbacks made by the factories are appended after the builder's own, and report calls
        // them in list order, so the builder's own callbacks hear each event first.
        List<DownloadCallback> callbacks = new ArrayList<>(builder.callbacks);
        for (UpdateCallbackFactory factory : builder.callbackFactories) {
            config.bind(factory);
            callbacks.add(factory.createCallback(info, ActivityUtils.getTopActivity()));
        }
        File tempFile = fileCreator.createTempFile(info);
        CachedThreadExecutor.getInstance().execute(() -> download(request.getUrl(), tempFile, config.getFile(), callbacks));
    }

    private void download(String url, File tempFile, File file, List<DownloadCallback> callbacks) {
        report(callbacks, DownloadCallback::onStart);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLengthLong gives -1 when the server sends no length, so onProgress can see
            // a total of -1.
            long total = connection.getContentLengthLong();
            long current = 0;
            // If a directory can't be made, the result is ignored here; FileOutputStream then
            // throws, and the error reaches onError.
            tempFile.getParentFile().mkdirs();
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // A copy is needed because the lambda can capture only an effectively final
                    // value. For example, chunks of 8192 and 4000 bytes report 8192 and then
                    // 12192.
                    final long done = current;
                    report(callbacks, callback -> callback.onProgress(done, total));
                }
            }
            // When the temp file and the kept file are the same, nothing is moved. A failed rename
            // becomes an error for onError instead of a finish.
            if (!tempFile.equals(file) && !tempFile.renameTo(file)) {
                throw new java.io.IOException("can't keep " + file);
            }
            report(callbacks, callback -> callback.onFinish(file));
        } catch (Exception e) {
            report(callbacks, callback -> callback.onError(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private interface Report {
        void to(DownloadCallback callback);
    }

    /**
     * Each event is one posted runnable that reaches all callbacks in turn.
     */
    private void report(List<DownloadCallback> callbacks, Report report) {
        MainAndBackgroundHandlers.runOnMainThreadNow(() -> {
            for (DownloadCallback callback : callbacks) {
                report.to(callback);
            }
        });
    }
}
