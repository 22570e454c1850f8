/*
 * Static numeric helpers: a digit-only string check, a byte-size formatter that steps through
 * 1024-based units, an array maximum, three String.format wrappers whose patterns come from
 * StringDecoder, and half-up rounding to one decimal place. The methods share no state and can be
 * called in any order. Each one records the start time on entry, and before every return it prints
 * the elapsed milliseconds with a decoded suffix only if they exceed a fixed constant.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.syvetor.vipgift.StringDecoder;

/**
 * 数字\数学相关
 */

public class NumericUtils {


    /**
     * 判断字符串是否为数字类型
     * @param str
     */
    public static boolean isNumeric(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000884444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // An empty string skips the loop and returns true. Character.isDigit also accepts
        // non-ASCII digits, while signs and decimal points fail, so "-1" and "1.5" give false.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000884444L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * 格式化数据大小
     *
     * @param size
     * @param scale
     */
    public static String formatSize(double size, int scale) {
        long currentTimeMillis = System.currentTimeMillis();
        // Size is in bytes and is divided by 1024 once per unit until a quotient falls below 1.
        // For example, 1536 gives kiloByte 1.5 and megaByte about 0.0015, so the KB branch returns
        // "1.50" plus its suffix when scale is 2.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024, including zero and negative sizes, the raw double is appended unrounded,
            // so 512 becomes "512.0" plus the suffix.
            String wrongSize = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000884444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrongSize;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building from Double.toString makes the BigDecimal start from the shortest decimal
            // text of the double rather than its full binary expansion, and setScale then rounds
            // half-up.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            String kbSize = result1.setScale(scale, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000884444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return kbSize;
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            String mbSize = result2.setScale(scale, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000884444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mbSize;
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            String gbSize = result3.setScale(scale, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000884444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return gbSize;
        }
        // This branch passes the double straight to the BigDecimal constructor, so rounding works
        // on its exact binary value. NaN fails every earlier comparison, reaches this line and
        // throws NumberFormatException.
        BigDecimal result4 = new BigDecimal(teraBytes);
        String tbSize = result4.setScale(scale, RoundingMode.HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tbSize;
    }

    /**
     * 最大值
     * @param intPara
     */
    public static int max(int[] intPara) {
        long currentTimeMillis = System.currentTimeMillis();
        // An empty array throws ArrayIndexOutOfBoundsException and a null array throws
        // NullPointerException. Seeding with the first element means the first loop pass compares
        // it with itself and changes nothing.
        int max = intPara[0];
        for (int i : intPara) {
            if (i > max) {

                max = i;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    /**
     * 按固定格式格式化数值
     * @param value 需要格式化的数据
     */
    public static String formatDecimal(double value) {

        long currentTimeMillis = System.currentTimeMillis();
        // The pattern comes from StringDecoder and is applied with the default locale, so it must
        // accept a Double argument or String.format throws IllegalFormatException.
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(value));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * 按固定格式格式化数值
     *
     * @param value 需要格式化的数据
     */
    public static String formatValue(double value) {
        long currentTimeMillis = System.currentTimeMillis();
        // The output depends entirely on the decoded pattern and the default locale's separators.
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(value));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    /**
     * 按固定格式格式化数值
     *
     * @param value 需要格式化的数据
     */
    public static String formatNumber(double value) {
        long currentTimeMillis = System.currentTimeMillis();
        // Like the two methods above, the value is boxed before formatting, so the pattern needs a
        // floating-point conversion.
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(value));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }


    /**
     * 四舍五入保留一位小数
     *
     * @param value 要处理的数值
     */
    public static double roundToOneDecimal(double value) {
        long currentTimeMillis = System.currentTimeMillis();
        // valueOf works from Double.toString, so 2.25 stays exactly 2.25 and half-up gives 2.3,
        // while -2.25 gives -2.3 because ties round away from zero. NaN or infinity throws
        // NumberFormatException.
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(1, RoundingMode.HALF_UP);
        // Converting back yields the nearest double, so 2.3 is returned as the binary value
        // closest to it.
        double doubleValue = bd.doubleValue();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return doubleValue;
    }
}
