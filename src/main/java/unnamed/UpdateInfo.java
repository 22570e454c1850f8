package unnamed;

/** One update or APK download as the update framework's parts see it; the version names its file. */
public class UpdateInfo {
    private final String version;

    public UpdateInfo(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
