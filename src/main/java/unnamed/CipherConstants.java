/*
 * Holds three static string constants, each produced once at class initialization by
 * StringDecoder.decode from a pair of byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class CipherConstants {

    public static final String cipherKey = StringDecoder.decode(new byte[]{88}, new byte[]{});

    public static final String cipherIv = StringDecoder.decode(new byte[]{-74}, new byte[]{-124, -61});

    public static final String cipherSalt = StringDecoder.decode(new byte[]{-44}, new byte[]{});
}
