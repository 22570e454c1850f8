package unnamed;

/** The logged-in user as the server answers it. */
public class LoginResult {
    public String userId;
}
