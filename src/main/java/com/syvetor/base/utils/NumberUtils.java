/*
 * Checks digit-only strings, finds an array maximum, formats file sizes in 1024-based steps,
 * formats numbers with decoded String.format patterns, and rounds to one decimal. Every method is
 * static and keeps no state.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {
    public static boolean isNumeric(String str) {
        if (str == null) {   //先检查这个字符串存不存在
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode digit, and an empty string returns true
            // because the loop never runs.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String formatFileSize(double fileS, int digit) {
        String fileSizeString = "";
        double kb = fileS / 1024;
        // Each step divides by 1024 and stops at the first unit below 1: 1536 gives kb 1.5,
        // rounded to digit places before the decoded suffix. Sizes under 1024 append the raw
        // double without rounding.
        if (kb < 1) {
            return fileS + StringDecoder.decode(new byte[] {},new byte[] {});
        }
        double mb = kb / 1024;
        if (mb < 1) {
            fileSizeString = new BigDecimal(Double.toString(kb)).setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[] {},new byte[] {});
            return fileSizeString;
        }
        double gb = mb / 1024;
        if (gb < 1) {
            fileSizeString = new BigDecimal(Double.toString(mb)).setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[] {},new byte[] {});
            return fileSizeString;
        }
        double tb = gb / 1024;
        if (tb < 1) {
            fileSizeString = new BigDecimal(Double.toString(gb)).setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[] {},new byte[] {});
        } else {
            // This branch builds the BigDecimal from the double itself rather than
            // Double.toString, so the exact binary value is rounded.
            fileSizeString = new BigDecimal(tb).setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[] {},new byte[] {});
        }
        return fileSizeString;
    }

    //取数组中的最大值
    public static int maxOf(int[] list) {
        // An empty array throws ArrayIndexOutOfBoundsException, and a null array throws
        // NullPointerException.
        int max = list[0];
        //假设第一个数为最大值
        for (int i = 0; i < list.length; i++) {
            if (list[i] > max)//如果大于max,则进行赋值
            {
                max = list[i];
            }
        }
        return max;
    }

    public static  String formatAmount(double amount){
        return String.format(StringDecoder.decode(new byte[] {},new byte[] {}), amount);
    }

    public static  String  formatRate(double amount){
        return String.format(StringDecoder.decode(new byte[] {},new byte[] {}), amount);
    }

    public static  String  formatRatio(double amount){
        return String.format(StringDecoder.decode(new byte[] {},new byte[] {}), amount);
    }

    //保留一位小数
    public static double roundToOneDecimal(double enterProfit) {
        BigDecimal bigDecimal=BigDecimal.valueOf(enterProfit);
        // valueOf uses the decimal text of the double, so HALF_UP turns 2.25 into 2.3 and -2.25
        // into -2.3.
        return bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    };
}
