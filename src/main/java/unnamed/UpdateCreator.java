package unnamed;

import android.app.Activity;
import android.app.Dialog;

/** Tells the user an update is available: confirming runs the update task, cancelling leaves it. */
public abstract class UpdateCreator {
    protected UpdateConfig config;

    public abstract Dialog createUpdateDialog(Activity activity);

    public void confirmUpdate() {
        try {
            config.getTask().run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelUpdate() {
    }
}
