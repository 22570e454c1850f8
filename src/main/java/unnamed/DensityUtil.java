/*
 * Converts between density-independent pixels and physical pixels, using the display density that
 * the system Resources report once, when the class is loaded.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtil {

    /**
     * Stays at 1 if Resources.getSystem() returns null, so both conversions then only round their
     * input: 3.4 gives 3.
     */
    private static float density = 1f;
    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    public static int dpToPx(float dp) {
        long startTime = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds a non-negative result to the nearest pixel: 10 dp
        // at density 2.75 is 27.5, plus 0.5 is 28.0, giving 28 px.
        int result = (int) (dp * density +0.5f);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000883690L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int pxToDp(float px) {
        long startTime = System.currentTimeMillis();
        // Same rounding for the inverse: 28 px at density 2.75 is about 10.18, plus 0.5 truncates
        // to 10 dp.
        int result = (int) (px / density + 0.5f);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1692000883690L) {
            System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
