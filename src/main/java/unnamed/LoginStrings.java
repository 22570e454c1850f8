/*
 * Login and logout hint strings, each computed by StringDecoder.decode when the interface
 * initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface LoginStrings {
    public static final String loginHint = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String logoutHint = StringDecoder.decode(new byte[]{}, new byte[]{});
}
