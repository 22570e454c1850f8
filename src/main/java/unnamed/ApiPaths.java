package unnamed;

/** Paths of the game account service under the host setting (ours: no caller names their text). */
public final class ApiPaths {
    public static final String REGISTER = "game/account/register";
    public static final String LOGIN = "game/account/login";
    public static final String AUTO_LOGIN = "game/account/autoLogin";

    private ApiPaths() {
    }
}
