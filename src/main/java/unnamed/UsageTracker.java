package unnamed;

/** A timer of the app's use that runs while the app is in front. */
public interface UsageTracker {
    void start();

    void stop();

    void pause();

    void resume();
}
