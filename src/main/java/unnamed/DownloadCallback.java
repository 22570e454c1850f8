package unnamed;

import java.io.File;

/** What a running download reports. */
public interface DownloadCallback {

    void onStart();

    void onFinish(File file);

    void onProgress(long current, long total);

    void onError(Throwable t);
}
