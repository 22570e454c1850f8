package unnamed;

/** What the no-network dialog does when the user retries. */
public interface NoNetworkAction {
    void run();
}
