/*
 * Holds a fixed true flag and the integer state codes 0, 5, 6 and 7.
 */
package unnamed;

public class Flags {
    public static final boolean ENABLED = true;

    public interface States {
        int STATE_IDLE = 0;
        int STATE_PENDING = 5;
        int STATE_DONE = 6;
        int STATE_FAILED = 7;
    }
}
