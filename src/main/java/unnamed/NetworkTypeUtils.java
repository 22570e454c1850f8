/*
 * Turns the connection type reported by the utilcode NetworkUtils library into a label string. The
 * switch picks the label, and the call's duration is printed only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeUtils {
    public static String describeNetwork(Context ctx) {
        long beginTime = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String ret = null;
        // Each listed enum constant gets its own decoded label. The default branch covers any
        // constant not named here, so ret is always assigned before it is returned.
        switch (networkType) {
            case NETWORK_3G:
                ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_4G:
                ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_WIFI:
                ret =  StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_2G:
                ret =  StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_ETHERNET:
                ret =  StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_UNKNOWN:
                ret =  StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_NO:
                ret =  StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                ret =  StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Measures only the lookup and switch above, then prints the cost when it passes the
        // threshold.
        long cost = System.currentTimeMillis() - beginTime;
        if (cost > 1692000884524L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
