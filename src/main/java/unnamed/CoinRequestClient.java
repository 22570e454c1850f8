/*
 * Builds JSON request bodies for the coin service and sends each one as a POST, since method(1) is
 * the POST constant in Volley's Request.Method. The plainer calls put their arguments straight
 * into the body. The amount-bearing calls first build an inner object, add a per-request value
 * from nextNonce and an amount rounded by toScaledDecimal, and pass its serialized text through
 * AESUtils.encrypt. They then send only that ciphertext, wrapped in an outer object under a single
 * key. Every send method catches its own exceptions and prints them, so if building the body or
 * the request throws, request() is not reached and the caller gets no return signal.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import org.json.JSONObject;

public class CoinRequestClient extends BaseNetController {

    /**
     * Seeded from the wall clock plus a random UUID's hash, so two instances created in the same
     * millisecond start from different values; nextNonce advances it on every call and long
     * addition wraps silently on overflow.
     */
    private long requestSeq = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    protected CoinRequestClient(Context context) {
        super(context);
    }

    /**
     * Adds System.nanoTime() to the stored sequence and returns the new total, which also stays as
     * the starting point for the next call. For example, a sequence of 1000 and a nanoTime of 50
     * yield 1050, and 1050 is kept.
     */
    private long nextNonce() {
        long seq = System.currentTimeMillis();
        requestSeq += System.nanoTime();
        long result = requestSeq;
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected String getServiceName() {
        long seq = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Sends an empty JSON object as the body, so only the URL identifies the request.
     */
    public void postEmpty(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long seq = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            requestBuilder().url(url).json(json).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a plain, unencrypted body that holds str under a single key.
     */
    public void postString(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long seq = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            requestBuilder().url(url).json(json).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the inner object from type, the optional amount and opt, adds a nonce, and logs the
     * inner JSON in plain text before encrypting it. The request then goes through
     * NetRequest.builder(context) instead of requestBuilder().
     */
    public void postAmount(String opt, int type, Double amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long seq = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            JSONObject orderJson = new JSONObject();
            orderJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    type);
            // The amount key is added only when a value is given. It is sent as the string form of
            // a three-decimal BigDecimal, so 2.5 becomes "2.500".
            if (amount != null) {
                orderJson.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), toScaledDecimal(amount).toString());
            }
            orderJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), opt);
            orderJson.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), nextNonce());
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + orderJson.toString());
            // Only this ciphertext is sent; none of the inner fields appear in the outer body.
            String amountData = AESUtils.encrypt(orderJson.toString());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), amountData);

            ((NetRequest) NetRequest.builder(context).url(url).json(json).success(listener).fail(errorListener).method(1).build())
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Packs all operation fields into one inner object, encrypts it and sends it under a single
     * outer key. String arguments that are null drop their key, because org.json's put(name, null)
     * removes the mapping. The inner JSON is logged in plain text before encryption.
     */
    public void postFullOperation(String uid, int coinType, Double amount, String clientType, Double couponAmount, String coinData, String couponData, String orderId,
                                  String out, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long seq = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject resp = new JSONObject();
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), coinType);
            // The amount is sent as a rounded three-decimal string, while couponAmount below is
            // put as a raw double with no rounding; both are skipped when null.
            if (amount != null) {
                postData.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), toScaledDecimal(amount).toString());
            }
            postData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), clientType);
            if (couponAmount != null) {
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), couponAmount.doubleValue());
            }
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    orderId);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), coinData);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), out);
            postData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), couponData);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            // The nonce is the last field added, so it is included in the text that gets logged
            // and encrypted.
            postData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), nextNonce());
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + postData.toString());
            String data = AESUtils.encrypt(postData.toString());
            resp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

            ((NetRequest) NetRequest.builder(context).url(url).json(resp).success(listener).fail(errorListener).method(1).build())
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same inner-object, nonce and encryption steps as postAmount, with str in place
     * of opt, but it does not log the plain JSON first.
     */
    public void postEncryptedAmount(String str, int coinType, Double amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long seq = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject result = new JSONObject();
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), coinType);
            if (amount != null) {
                json.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), toScaledDecimal(amount).toString());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), nextNonce());
            String enc = AESUtils.encrypt(json.toString());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enc);
            ((NetRequest) NetRequest.builder(context).url(url).json(result).success(listener).fail(errorListener).method(1).build())
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends coinType and uid in a plain body with no nonce and no encryption.
     */
    public void postIndexed(String uid, int coinType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long seq = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), coinType);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            requestBuilder().url(url).json(json).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a single unencrypted field through NetRequest.builder(context), unlike postByKey,
     * which sends the same shape through requestBuilder().
     */
    public void postKey(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long seq = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            ((NetRequest) NetRequest.builder(context).url(url).json(json).success(listener).fail(errorListener).method(1).build())
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postByKey(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long seq = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            requestBuilder().url(url).json(json).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts the double exactly with new BigDecimal(double) and then rounds half-up to three
     * places; 1.23456 becomes 1.235. A NaN or infinite input makes the constructor throw
     * NumberFormatException, which the calling send methods catch and print.
     */
    public BigDecimal toScaledDecimal(double num) {
        long seq = System.currentTimeMillis();
        BigDecimal result = new BigDecimal(num).setScale(3, RoundingMode.HALF_UP);
        long elapsed = System.currentTimeMillis() - seq;
        if (elapsed > 1692000883737L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
