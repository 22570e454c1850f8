/*
 * Error message strings exposed as interface constants, each computed by a StringDecoder.decode
 * call on a pair of byte arrays. Because the values come from a method call rather than literals,
 * they are not compile-time constants. Callers therefore read them at run time instead of having
 * them inlined into their own code.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ErrorMessages {
    /**
     * The first access to any field runs every initializer in declaration order, so a failing
     * decode call turns into an initialization error for the whole interface.
     */
    public static final String errorNetwork = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorTimeout = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorServer = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorAuth = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorParse = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorNotFound = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorForbidden = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorEmpty = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorUpload = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorDownload = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorCancel = StringDecoder.decode(new byte[]{}, new byte[]{});
}
