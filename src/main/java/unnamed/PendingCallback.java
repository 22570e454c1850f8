package unnamed;

/** A callback kept by PendingRouteHolder until its page is reached. */
public interface PendingCallback {
}
