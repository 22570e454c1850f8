package unnamed;

import android.app.Activity;

/** Makes the callback that a download of the update reports to. */
public abstract class UpdateCallbackFactory {
    protected UpdateConfig config;

    public abstract DownloadCallback createCallback(UpdateInfo updateInfo, Activity activity);
}
