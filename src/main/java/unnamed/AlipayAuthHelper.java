/*
 * Runs an Alipay authV2 login: it asks the main service for encoded auth info, decrypts it, passes
 * it to the Alipay SDK's AuthTask and turns the SDK result into a listener call. The entry point
 * is startAlipayAuth. The service's response callback runs handleAuthResult. The notify helpers
 * turn each outcome into onSuccess, onCancel or onFailure, and skip the call when the listener is
 * null. The class keeps no mutable state. Its fields are decoded strings used for logging and for
 * comparison with the SDK's status and result code.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayAuthHelper {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 支付宝返回码
    private static final String SUCCESS_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CANCEL_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FAILURE_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String AUTH_INFO_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SUCCESS_MEMO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NETWORK_ERROR_MEMO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	 /**
     * 启动支付宝authV2授权登录
     */
    public static void startAlipayAuth(Activity activity, AlipayAuthListener listener) {
        // The try guards the call that issues the request, so a throw there still reaches the
        // listener as a failure.
        try {
            // The response goes to handleAuthResult and a Volley error goes to notifyVolleyError,
            // so each request outcome has a handler.
            ServiceRouter.getInstance().getMainService().requestAlipayAuthInfo(
                    response -> handleAuthResult(listener, activity, response),
                    error -> notifyVolleyError(listener, error));
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static void handleAuthResult(AlipayAuthListener listener, Activity activity, JSONObject response) {
        JSONObject resultObject = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
        // optJSONObject yields null when the key is absent or not an object, and that case ends in
        // a failure before any decoding.
        if (resultObject == null) {
            notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        String authInfoBase64 = resultObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // isEmpty covers both null and the empty string that optString returns for a missing key.
        if (TextUtils.isEmpty(authInfoBase64)) {
            notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The transport Base64 layer is removed first, then SecureCodec.decrypt runs, and the
        // bytes are read as UTF-8 to form the auth string for authV2.
        String decodeAuth = new String(SecureCodec.decrypt(Base64.decode(authInfoBase64, Base64.DEFAULT)), StandardCharsets.UTF_8);
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + decodeAuth);

        // authV2 waits until the user finishes in Alipay and then returns the raw result map. The
        // second argument asks the SDK to show its loading indicator.
        Map<String, String> stringStringMap = new AuthTask(activity).authV2(decodeAuth, true);
        com.telmeno.core.support.commonsdk.aliapi.AlipayAuthResult alipayAuthResult = new com.telmeno.core.support.commonsdk.aliapi.AlipayAuthResult(
                stringStringMap, true);
        String resultStatus = alipayAuthResult.getResultStatus();
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + alipayAuthResult.getAlipayOpenId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + alipayAuthResult.getUserId());

        // Success needs both the result status and the result code to match their success
        // constants. A matching status alone falls through to the failure branches.
        if (TextUtils.equals(resultStatus, SUCCESS_CODE) && TextUtils.equals(alipayAuthResult.getResultCode(), SUCCESS_MEMO)) {
            // Even a successful status is reported as a failure unless both the open id and the
            // user id are non-empty.
            if (TextUtils.isEmpty(alipayAuthResult.getAlipayOpenId()) || TextUtils.isEmpty(alipayAuthResult.getUserId())) {
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                notifySuccess(listener, new AlipayAuthBean(alipayAuthResult.getAlipayOpenId(), alipayAuthResult.getUserId()));
            }
        } else {
            // Cancel is checked only after success fails, and it is reported through onCancel
            // instead of onFailure.
            if (TextUtils.equals(resultStatus, CANCEL_CODE)) {
                notifyCancel(listener);
            } else {
                // Failures are told apart in order: first the failure status, then the
                // network-error result code, then any other outcome with a generic message.
                if (TextUtils.equals(resultStatus, FAILURE_CODE)) {
                    notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(alipayAuthResult.getResultCode(), NETWORK_ERROR_MEMO)) {
                    notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    private static void notifyVolleyError(AlipayAuthListener listener, VolleyError error) {
        // The listener receives VolleyError.getMessage() as is, which can be null.
        notifyFailure(listener, error.getMessage());
    }

    /**
     * Each notify helper tolerates a null listener, so a caller without a listener runs the flow
     * and the outcome is dropped.
     */
    private static void notifySuccess(AlipayAuthListener listener, AlipayAuthBean authBean) {
        if (listener != null) {
            listener.onSuccess(authBean);
        }
    }
    private static void notifyCancel(AlipayAuthListener listener) {
            if (listener != null) {
                listener.onCancel();
            }
    }

    private static void notifyFailure(AlipayAuthListener listener, String message) {
        if (listener != null) {
            listener.onFailure(message);
        }
    }
}
