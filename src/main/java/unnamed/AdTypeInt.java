/*
 * Wraps an integer type code in the shared response base, with three named code values.
 */
package unnamed;

public class AdTypeInt extends ResponseBase {

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public AdTypeInt(int type) {
        super(type);
    }
}
