/*
 * Static helpers that turn raw strings and numbers into display text for TextView widgets.
 * wrapTextToWidth first passes the text through cleanText, then breaks it into lines by measuring
 * each character with the view's Paint and inserting newlines. The span helpers build Spannable
 * text that gives parts of a string different sizes, colours or a strikethrough. The number
 * helpers round prices or shorten large counts, and both price methods share formatDouble. Several
 * regex patterns and format strings come from StringDecoder on every call.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatter {

    /**
     * Passing 0 makes wrapTextToWidth measure the view itself to find the available width.
     */
    public static void setWrappedText(TextView textView, String text) {
        wrapTextToWidth(textView, text, 0);
    }

    /**
     * 设置指定textView自动换行字符段
     */
    public static void wrapTextToWidth(TextView tv, String text, int textW) {
        // Only the cleaned copy is wrapped; the early-return paths below still show the raw text.
        String dest = cleanText(text);

        Paint tp = tv.getPaint();
        float strW = 0;
        int wrapW = textW;
        if (wrapW == 0) {
            tv.setText(text);
            // An UNSPECIFIED spec of size 0 lets the view report its natural width for the raw
            // text; padding is then subtracted to get the width left for drawing.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv.measure(w, w);
            wrapW = tv.getMeasuredWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        }
        // A view with no room left after padding gets the raw text unwrapped.
        if ((int) wrapW <= 0) {
            tv.setText(text);
            return;
        }
        // Carriage returns are dropped so each hard line break is handled on its own; split also
        // discards trailing empty lines.
        String[] texts = dest.replaceAll("\r", "").split("\n");
        StringBuilder newText = new StringBuilder();
        for (String str : texts) {
            strW = tp.measureText(str); //字符串绘制宽度
            if (strW <= wrapW) {
                newText.append(str);
            } else {
                //顺序搜索字符让其达到最佳
                strW = 0;
                for (int pos = 0; pos != str.length(); ++pos) {
                    char s = str.charAt(pos);
                    float charw = tp.measureText(String.valueOf(s));
                    strW += charw;
                    // The strW == charw test keeps a character wider than the whole line on a line
                    // by itself; without it the loop would retry that character forever. Example:
                    // width 100 and characters 30 wide each: three fit (90), the fourth reaches
                    // 120, so a newline is added and pos-- retries that character with strW reset
                    // to 0.
                    if (strW <= wrapW || strW == charw) {
                        newText.append(s);
                    } else {
                        newText.append("\n"); //追加换行符
                        strW = 0; pos--; //本单位作为下一行的开始
                        continue;
                    }
                }
            }
            newText.append("\n"); //追加换行符
        }
        // Every source line gets a newline in the loop; the last one is removed unless the cleaned
        // text itself ended with one.
        if (!dest.endsWith("\n")) newText.deleteCharAt(newText.length()-1);
        tv.setText(newText.toString());
    }

    /**
     * Runs four replaceAll passes in order, each with a StringDecoder pattern and replacement.
     * Each pass sees the previous pass's output. It then removes every match of a fifth pattern
     * and trims the result.
     */
    public static String cleanText(String text) {
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})
        ).matcher(
                text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
        ).replaceAll("").trim();
    }

    public static boolean matchesPattern(String str) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher isNum = pattern.matcher(str);
        // matches() requires the whole string to fit the pattern, not just part of it.
        return isNum.matches();
    }

    public static String formatDouble(double value) {
        String val = String.valueOf(value);
        // When the decimal text ends in the StringDecoder suffix, the value is cast to int, which
        // truncates toward zero, and printed without a fraction; otherwise Double's own text is
        // returned.
        if (val.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return String.valueOf((int) value);
        }
        return val;
    }

    public static SpannableStringBuilder spanWithSize(CharSequence str, int size) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableString.valueOf(str));
        // Strings of one character or none come back without a size span.
        if (ssb.length() > 1) {
            AbsoluteSizeSpan aSizeSpan = new AbsoluteSizeSpan(size);
            ssb.setSpan(aSizeSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static SpannableStringBuilder spanTwoSizes(CharSequence str1, int size1, CharSequence str2, int size2) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableString.valueOf(str1)).append(SpannableString.valueOf(str2));
        if (ssb.length() > 1) {
            AbsoluteSizeSpan aSizeSpan1 = new AbsoluteSizeSpan(size1);
            AbsoluteSizeSpan aSizeSpan2 = new AbsoluteSizeSpan(size2);
            // size1 covers str1 and size2 covers everything after it, so the boundary is str1's
            // length.
            ssb.setSpan(aSizeSpan1, 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(aSizeSpan2, str1.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static SpannableStringBuilder spanTwoColors(CharSequence text, int index, int color1, int color2) {
        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(text);
        // index must lie between 0 and the text length. Example: text "Price 5" with index 6 shows
        // "Price " in color1 and "5" in color2.
        if (text.length() > 1) {
            ForegroundColorSpan fColorSpan1 = new ForegroundColorSpan(color1);
            ForegroundColorSpan fColorSpan2 = new ForegroundColorSpan(color2);
            ssb.setSpan(fColorSpan1, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fColorSpan2, index, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static CharSequence strikeThroughConcat(CharSequence str1, CharSequence str2) {
        // Concatenation flattens both inputs to a plain String, dropping any spans they carried.
        CharSequence text = "" + str1 + str2;
        if (text.length() > 1) {
            Spannable ssb = new SpannableString(text);
            StrikethroughSpan sth = new StrikethroughSpan();
            // Only the characters that came from str2 are struck through.
            ssb.setSpan(sth, str1.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssb;
        }
        return text;
    }

    public static CharSequence formatPriceNonNegative(double price) {
        // Zero, negatives and NaN all fail price > 0 and become 0.
        BigDecimal bg = new BigDecimal((price > 0)? price: 0);
        // The BigDecimal holds the double's exact binary value, which is rounded half up to two
        // places (3.14159 gives 3.14); formatDouble then decides whether to drop the fraction.
        return TextFormatter.formatDouble(bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    public static CharSequence formatPrice(double price) {
        BigDecimal bg = new BigDecimal(price);
        return TextFormatter.formatDouble(bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * 包含大于10000的单位
     */
    public static String formatLargeNumber(String value) {
        try {
            int i = Integer.parseInt(value);
            // Example: 2500000 is formatted from 2.5 with the first pattern, 15000 from 1.5 with
            // the second, and 9999 is returned as given.
            if (i >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (i / 1000000.00d));
            } else if (i >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (i / 10000.00d));
            }
            return value;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 最小单位到万
     */
    public static String formatWanCount(String value) {
        try {
            int i = Integer.parseInt(value);
            // Only one threshold applies here: 1234567 is formatted from 123.4567.
            if (i >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (i/10000.0d));
            }
            return value;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
