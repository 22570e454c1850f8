package unnamed;

import java.io.File;

/**
 * The parts of one update that the framework's creators share: the downloaded file, the installer that
 * offers it and the task that an accepted update runs.
 */
public class UpdateConfig {
    private File file;
    private InstallCreator installer;
    private UpdateTask task;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public InstallCreator getInstaller() {
        return installer;
    }

    public void setInstaller(InstallCreator installer) {
        this.installer = installer;
        installer.config = this;
    }

    public UpdateTask getTask() {
        return task;
    }

    public void setTask(UpdateTask task) {
        this.task = task;
    }

    public void bind(UpdateCallbackFactory factory) {
        factory.config = this;
    }

    public void bind(UpdateCreator creator) {
        creator.config = this;
    }
}
