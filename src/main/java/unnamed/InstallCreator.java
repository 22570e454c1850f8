package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/** Offers the downloaded APK for install: the subclass shows the prompt, the user confirms or cancels. */
public abstract class InstallCreator {
    protected UpdateConfig config;
    private Context context;

    public abstract Dialog createInstallDialog(Activity activity);

    public void install(Activity activity) {
        context = activity.getApplicationContext();
        Dialog dialog = createInstallDialog(activity);
        if (dialog != null) {
            dialog.show();
        }
    }

    public void confirmInstall() {
        PackageUtils.startFileIntent(context, config.getFile());
    }

    public void cancelInstall() {
    }
}
