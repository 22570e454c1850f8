package unnamed;

/** A presenter's part of its page's life: started, stopped, its requests cancelled when the page goes. */
public interface PageLifecycle {
    void onStart();

    void onStop();

    void cancelRequests();
}
