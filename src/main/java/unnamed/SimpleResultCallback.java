package unnamed;

/** A {@link ResultCallback} that does nothing: callers override the answers they want. */
public class SimpleResultCallback implements ResultCallback {
    @Override
    public void onResult(RouteResult routeResult) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String error) {
    }
}
