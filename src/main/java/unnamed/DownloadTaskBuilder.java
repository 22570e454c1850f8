package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of one download task: where the file goes, who is told of its progress, who offers the APK for install.
 */
public class DownloadTaskBuilder {
    FileCreator fileCreator;
    InstallCreator installer;
    final List<UpdateCallbackFactory> callbackFactories = new ArrayList<>();
    final List<DownloadCallback> callbacks = new ArrayList<>();

    /** A new task's builder. */
    public static DownloadTaskBuilder getInstance() {
        return new DownloadTaskBuilder();
    }

    public DownloadTaskBuilder addListener(FileCreator fileCreator) {
        this.fileCreator = fileCreator;
        return this;
    }

    public DownloadTaskBuilder addListener(InstallCreator installer) {
        this.installer = installer;
        return this;
    }

    public DownloadTaskBuilder addListener(UpdateCallbackFactory factory) {
        callbackFactories.add(factory);
        return this;
    }

    public DownloadTaskBuilder addListener(DownloadCallback callback) {
        callbacks.add(callback);
        return this;
    }
}
