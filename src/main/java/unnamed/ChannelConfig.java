package unnamed;

/** A notification channel: its id and user-visible name (NotificationHelper, UpdateNotifier). */
public class ChannelConfig {
    public final String id;
    public final String name;

    public ChannelConfig(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
