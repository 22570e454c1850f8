/*
 * Converts between density-independent pixels and screen pixels through thin static wrappers that
 * pass the value to DensityUtil and return its int result unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DimensionUtils {
    
    /**
     * The float dp value goes straight to DensityUtil, and any rounding to an int happens there.
     */
    public static int dpToPx(float dpValue) {
        long startTime = System.currentTimeMillis();
        int result = DensityUtil.dpToPx(dpValue);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884447L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Converts in the direction opposite to dpToPx and also delegates to DensityUtil.
     */
    public static int pxToDp(float pxValue) {
        long startTime = System.currentTimeMillis();
        int result = DensityUtil.pxToDp(pxValue);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884447L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
