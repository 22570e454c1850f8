/*
 * Callback with success and failure paths that each carry a string, plus a completion signal.
 */
package unnamed;

public interface StringCallback {
    public void onSuccess(String s);
    public void onFailure(String s);
    public void onComplete();
}
