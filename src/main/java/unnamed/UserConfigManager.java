package unnamed;

/** The signed-in user's settings from the server, fetched again when the user changes. */
public class UserConfigManager {
    private static final UserConfigManager INSTANCE = new UserConfigManager();

    public static UserConfigManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        ServiceRouter.getInstance().getMainService().syncConfig();
    }
}
