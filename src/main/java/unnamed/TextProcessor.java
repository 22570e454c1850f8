/*
 * Runs the input through the transform of a newly created RsaEncryptor and returns its result
 * unchanged, timing the call on the way.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TextProcessor {

    public static String processText(String input) {
        long lStartTime = System.currentTimeMillis();
        String output =  new RsaEncryptor().transform(input);
        long lEndTime = System.currentTimeMillis();
        long output1 = lEndTime - lStartTime;
        if (output1 > 1692000883796L) {
            System.out.println(output1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }
}
