/*
 * Notification strings held as interface constants, each computed by StringDecoder.decode during
 * interface initialization. They are not compile-time constants, so callers read them at run time
 * rather than inlining them.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface NotifyStrings {
    public static final String notifyTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String notifyBody = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String notifyChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String notifyIcon = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String notifyAction = StringDecoder.decode(new byte[]{}, new byte[]{});
}
