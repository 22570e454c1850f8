/*
 * Share-related strings exposed as interface constants, each the result of a StringDecoder.decode
 * call. The calls run once, in declaration order, when the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ShareStrings {
    public static final String shareTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String shareText = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String shareUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String shareImage = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String shareChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
}
