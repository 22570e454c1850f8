package unnamed;

/** Answer of a login. */
public interface LoginListener {
    void onSuccess(LoginResult loginResult);

    void onFailure(String message);
}
