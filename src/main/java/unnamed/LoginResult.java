package unnamed;

/** The logged-in user as the server answers it. */
public class LoginResult {
    public String userId;
    public String accountId;
    /** The user's key for the web pages' encryption. */
    public String key;
}
