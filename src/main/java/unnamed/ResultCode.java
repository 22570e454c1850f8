/*
 * Response with an Object payload and three state constants, 0 to 2. Its type and payload go to
 * ResponseBase.
 */
package unnamed;

public class ResultCode extends ResponseBase<Object> {

    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;


    public ResultCode(int type) {
        super(type);
    }


    public ResultCode(int type, Object object) {
        super(type, object);
    }
}
