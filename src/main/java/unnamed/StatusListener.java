/*
 * Callback reporting a boolean status together with a reason string.
 */
package unnamed;

public interface StatusListener {
    void onStatus(boolean status, String reason);
}
