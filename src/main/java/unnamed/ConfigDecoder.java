/*
 * Turns a JSON object whose values are RSA-encrypted strings into readable data, decrypting each
 * value with a built-in private key through RSAUtils. decodeConfigMap turns each decrypted value
 * into a list of four fields from parseEntries, keyed by the original JSON key. reportConfig
 * decrypts the same kind of input back into nested JSON and only logs it, and only while
 * AdCoreConfig reports the feature enabled. Malformed JSON is caught and printed rather than
 * thrown, so callers receive partial or empty results instead of exceptions.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigDecoder {
     /**
      * Used for every value passed to decrypt; all keys in one input share it.
      */
     private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Never returns null; an empty or null input gives an empty map.
     */
    public static Map<String, List<String>> decodeConfigMap(String s){
        long start = System.currentTimeMillis();
        Map<String, List<String>> adConfigs = new HashMap<>();

        if (TextUtils.isEmpty(s)){
            long end = System.currentTimeMillis() - start;
            if (end > 1692000884284L){
                System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adConfigs;
        }
        try {
            JSONObject json = new JSONObject(s);
            // Each key gets exactly one entry, even when its value is missing or fails to decrypt.
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String encrypt = json.optString(key);

                List<String> value = new ArrayList<>();
                // An empty ciphertext or an empty decryption result both leave the list empty for
                // that key, e.g. a value of "" maps to [].
                if (!TextUtils.isEmpty(encrypt)) {
                    String dencrypted = decrypt(encrypt);
                    if (!TextUtils.isEmpty(dencrypted)) {
                        value.addAll(parseEntries(dencrypted));
                    }
                }
                adConfigs.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1692000884284L){
            System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfigs;
    }

    /**
     * Shared by decodeConfigMap and reportConfig, so both read values the same way.
     */
    public static String decrypt(String encrptString) {
        long start = System.currentTimeMillis();
        String result = RSAUtils.decryptByPrivate(encrptString, privateKey);
        long end = System.currentTimeMillis() - start;
        if (end > 1692000884284L){
            System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Always returns four values in a fixed order; missing fields become empty strings.
    private static List<String> parseEntries(String json){
        long start = System.currentTimeMillis();
        List<String> result = new ArrayList<>();
        // Missing fields become "" through optString's default, keeping the four positions
        // aligned.
        try {
            JSONObject obj = new JSONObject(json);

            String firstValue = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String secondValue = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String thirdValue = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourthValue = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

            result.add(firstValue);
            result.add(secondValue);
            result.add(thirdValue);
            result.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1692000884284L){
            System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Gives no result and only writes a log line, so it can be called for diagnostics without
     * affecting the registry.
     */
    public static void reportConfig(String s) {
        long start = System.currentTimeMillis();
        if (!AdCoreConfig.isEnabled()){
            long end = System.currentTimeMillis() - start;
            if (end > 1692000884284L){
                System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(s)) {
            AppLogger.logWarn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis() - start;
            if (end > 1692000884284L){
                System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Stays null only inside the try; both the success and the failure path assign it before
        // toString.
        JSONObject deJson = null;
        try {
            JSONObject json = new JSONObject(s);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String encrypt = json.optString(key);
                if (!TextUtils.isEmpty(encrypt)) {
                    String dencrypted = decrypt(encrypt);
                    // A decrypted value that is not a JSON object throws here and aborts the whole
                    // loop.
                    JSONObject  jsonObject = new JSONObject(dencrypted);
                    // Overwrites the encrypted string under the same key in place, so the logged
                    // object has the original keys with decrypted objects as values.
                    json.put(key, jsonObject);
                }
            }
            deJson = json;
        } catch (JSONException e) {
            e.printStackTrace();
            // On any parse failure the whole report becomes {}, dropping values that were already
            // decrypted.
            deJson = new JSONObject();
        }
        String reportData = deJson.toString();
        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + reportData);

        long end = System.currentTimeMillis() - start;
        if (end > 1692000884284L){
            System.out.println(end +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
