/*
 * String constants; the two public keys are computed once, through StringDecoder, when the class
 * loads.
 */
package unnamed;

public class ConfigKeys {

    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PRIMARY_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
}
