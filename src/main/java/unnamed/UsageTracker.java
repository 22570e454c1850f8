package unnamed;

/** A timer of the app's use that its owner starts, pauses, resumes and stops. */
public interface UsageTracker {
    void start();

    void stop();

    void pause();

    void resume();
}
