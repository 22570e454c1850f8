/*
 * Merges a map of query parameters into a URL string. Keys whose current value is missing or empty
 * are appended through Uri.Builder. Keys that already hold a non-empty value are rewritten in
 * place by replaceQueryParam with a regular expression. All replacements run first on the raw
 * string, and the appends are applied afterwards to the rewritten result.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class UrlParamUtils {
    
    public static String appendQueryParams(String url, Map<String, String> params) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        String result = url;
        Map<String, String> paramsNeedAppend = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String originalValue = uri.getQueryParameter(key);
            // A key that is present with an empty value, such as "a=", counts as missing, so a
            // second "a" pair is appended and the empty one is left in place.
            if (TextUtils.isEmpty(originalValue)) {
                paramsNeedAppend.put(key, entry.getValue());
            } else {
                result = replaceQueryParam(result, key, entry.getValue());
            }
        }
        if (paramsNeedAppend.size() > 0) {
            // The rewritten string is parsed again so that the appends build on any replacements
            // already made.
            Uri.Builder builder = Uri.parse(result).buildUpon();
            for (Map.Entry<String, String> entry : paramsNeedAppend.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            result = builder.toString();
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884445L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    private static String replaceQueryParam(String url, String queryKey, String newValue) {
        long startTime = System.currentTimeMillis();
        // If the url or the key is empty, the url is returned unchanged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(queryKey)) {
            // The key is concatenated into the pattern as it is, so it is read as regex syntax.
            // quoteReplacement keeps any $ or \ in the encoded value literal, and replaceAll
            // rewrites every match, not just the first.
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + queryKey + StringDecoder.decode(new byte[]{}, new byte[]{}), Matcher.quoteReplacement(queryKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(newValue)));
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884445L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
