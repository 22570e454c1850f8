/*
 * Response type tagged with one of three kind codes, 1 to 3, optionally carrying an object, passed
 * to ResponseBase.
 */
package unnamed;

public class MessageCode extends ResponseBase {

    public static final int KIND_ONE = 0x00000001;
    public static final int KIND_TWO = 0x00000002;
    public static final int KIND_THREE = 0x00000003;

    public MessageCode() {
    }

    public MessageCode(int kind) {
        super(kind);
    }

    public MessageCode(int kind, Object object) {
        super(kind,object);
    }
}
