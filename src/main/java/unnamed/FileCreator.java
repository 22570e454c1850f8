package unnamed;

import java.io.File;

/** Chooses where an update's APK is downloaded (the temp file) and kept (the file). */
public abstract class FileCreator {

    public abstract File createFile(UpdateInfo updateInfo);

    public abstract File createTempFile(UpdateInfo updateInfo);
}
