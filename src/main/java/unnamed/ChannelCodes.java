/*
 * Resolves the app's channel code and a package key, substitutes them into texts and URLs by
 * regex, and maps numeric group values to fixed strings by range. getChannelCode fills the static
 * cache cachedChannelCode, which both replaceChannelPlaceholder overloads read through it, and
 * replacePackagePlaceholder fills packageKey on its first call with a context and a non-empty URL.
 * None of the static fields is guarded by a lock, so two first calls on different threads may both
 * compute and store a value. Every method measures its own running time and prints it only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class ChannelCodes {

    //用于替换渠道号的字符
    public static final String channelPlaceholderRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Pattern that replacePackagePlaceholder replaces with packageKey.
     */
    public static final String packagePlaceholderRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Returned by mapGroupValue for values 15100 to 15999. It is public and not final, so other
     * code can change it.
     */
    public static String channelReplacement = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Returned by mapGroupValue for 15000 to 15099; the fields below it likewise serve 14000 to
     * 14499, -1 to 1499, and 17400 to 17499.
     */
    public static String groupValue15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String groupValue14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String groupValueDefault = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled lazily by replacePackagePlaceholder; an empty result is computed again on the next
     * call.
     */
    private static String packageKey;
    /**
     * Result cache of getChannelCode; null or empty means not yet resolved, so a stored empty
     * value is recomputed next time.
     */
    public static String cachedChannelCode;
    public static String groupValue17400 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A null view returns at once. Only text that getText returns as a plain String is rewritten;
     * any other CharSequence, such as styled text, is left as it is.
     */
    public static void replaceChannelPlaceholder(TextView textView) {
        long currentTimeMillis = System.currentTimeMillis();
        if (textView == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000884444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        CharSequence text = textView.getText();
        if (text instanceof String) {
            // replaceAll reads the replacement as a pattern too, so a '$' or '\' in the channel
            // code would be taken as a group reference or escape.
            textView.setText(((String) text).replaceAll(channelPlaceholderRegex, getChannelCode()));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null or empty text comes back unchanged; otherwise every match of channelPlaceholderRegex
     * becomes getChannelCode().
     */
    public static String replaceChannelPlaceholder(String text) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(text)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000884444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        String replaceAll = text.replaceAll(channelPlaceholderRegex, getChannelCode());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaceAll;
    }

    /**
     * Order of precedence: the non-empty cache; then the channel from AdCoreConfig.getParams()
     * when it is non-empty; then a fixed code when AdCoreConfig.getChannel() equals a fixed value;
     * otherwise the default code from the line below.
     */
    public static String getChannelCode() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(cachedChannelCode)) {
            String cached = cachedChannelCode;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000884444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        String channelId = AdCoreConfig.getChannel();
        String channelCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Null params count as no custom channel.
        String customChannel = AdCoreConfig.getParams() != null ? AdCoreConfig.getParams().getChannel() : "";
        if (!TextUtils.isEmpty(customChannel)) {
            channelCode = customChannel;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            channelCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Cached even when empty, but TextUtils.isEmpty treats an empty cache as unset, so such a
        // value is resolved again on each call.
        cachedChannelCode = channelCode;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelCode;
    }

    /**
     * Returns the URL untouched for a null context or an empty URL, and packageKey is not computed
     * in that case.
     */
    public static String replacePackagePlaceholder(Context context, String url) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null || TextUtils.isEmpty(url)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000884444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
        if (TextUtils.isEmpty(packageKey)) {
            // Derived from this app's own package name; an empty key is fetched again on later
            // calls.
            packageKey = PackageUtils.getPackageKey(context, context.getPackageName());
        }
        String replaceAll = url.replaceAll(packagePlaceholderRegex, packageKey);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaceAll;
    }

    /**
     * Parses the value as an int and checks the ranges 14000–14499, 15100–15999, -1–1499,
     * 15000–15099 and 17400–17499; none of them overlap, so the order does not change the result.
     * Example: "15050" gives groupValue15000; "16000" matches no range and comes back as is. Blank
     * or null input comes back unchanged.
     */
    public static String mapGroupValue(String orginalValue) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!StringUtils.isTrimEmpty(orginalValue)) {
            try {
                int parseInt = Integer.parseInt(orginalValue);
                if (14000 <= parseInt && parseInt <= 14499) {
                    orginalValue = groupValue14000;
                } else if (15100 <= parseInt && parseInt <= 15999) {
                    orginalValue = channelReplacement;
                } else if (-1 <= parseInt && parseInt <= 1499) {
                    orginalValue = groupValueDefault;
                } else if (15000 <= parseInt && parseInt <= 15099) {
                    orginalValue = groupValue15000;
                } else if (17400 <= parseInt && parseInt <= 17499) {
                    orginalValue = groupValue17400;
                }
            } catch (Exception e) {
                // Non-numeric input such as "abc" or " 15050" makes parseInt throw; the exception
                // is printed and the original string is returned.
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000884444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return orginalValue;
    }

    /**
     * True only when AdCoreConfig.getChannel() parses to 14000–14499, the same range mapGroupValue
     * sends to groupValue14000. A non-numeric or null channel throws NumberFormatException and
     * gives false.
     */
    public static boolean isSpecialChannel() {
        boolean result;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            int intValue = Integer.valueOf(AdCoreConfig.getChannel()).intValue();
            if (14000 <= intValue && intValue <= 14499) {
                result = true;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692000884444L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            result = false;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000884444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (NumberFormatException e) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692000884444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
