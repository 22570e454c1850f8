/*
 * Wraps an int mode in ResponseBase; MODE_ONE and MODE_TWO name 1 and 2.
 */
package unnamed;

public class IntOption extends ResponseBase<Integer> {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    public IntOption(int mode) {
        super(mode);
    }
}
