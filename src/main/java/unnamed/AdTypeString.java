/*
 * Pairs a type code with a string value through the response base.
 */
package unnamed;

public class AdTypeString extends ResponseBase<String> {

    public static final int TYPE_ONE = 1;

    public AdTypeString(int type, String value) {
        super(type, value);
    }
}
