/*
 * Holds label strings in a nested interface, each computed by StringDecoder.decode when that
 * interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class Constants {
    public static interface Labels {
        public static final String titleLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String subtitleLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
