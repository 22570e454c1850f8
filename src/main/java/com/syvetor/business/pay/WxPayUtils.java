/*
 * Starts a WeChat Pay request from an order bean, turns the SDK response into a status and message
 * pair, and broadcasts pay results over EventBus. startWxPay stores the caller's callback in the
 * WxPayManager singleton before sending. If the send fails or the WeChat client is too old, it
 * reports status 3 at once and clears the stored callback. parseWxResponse maps SDK error codes
 * onto the same scale, where 0 is success, 1 is cancel, 2 is error and 3 is any other outcome.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.Toasts;
import com.syvetor.business.pay.wxpay.PayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayUtils {
    public static void startWxPay(Activity compatActivity, AppWXPayBean appWXPayBean, PayCallback callback) {

        final IWXAPI msgApi = WXAPIFactory.createWXAPI(compatActivity, appWXPayBean.appId, false);

        // Build.PAY_SUPPORTED_SDK_INT is the SDK's minimum WeChat API level for payment, and any
        // lower reported level takes the else branch.
        if (msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            // The callback is registered before sendReq so it is already in place when a result
            // comes back, and each failure path below clears it again.
            WxPayManager.getInstance().setCallback(callback);

            PayReq payReq = new PayReq();
            payReq.appId = appWXPayBean.appId;
            payReq.partnerId = appWXPayBean.partnerId;
            payReq.prepayId = appWXPayBean.prepayId;
            payReq.packageValue = appWXPayBean.packageStr;
            payReq.nonceStr = appWXPayBean.nonceStr;
            payReq.timeStamp = appWXPayBean.timestamp;
            payReq.sign = appWXPayBean.sign;

            boolean success = msgApi.sendReq(payReq);

            if (!success) {
                // sendReq returning false means the request was not handed to WeChat, so failure
                // is reported right away as status 3 through the callback set just above.
                WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            // The parameter is called directly because nothing was registered on this path, and
            // clearing the manager drops any callback left from an earlier call.
            callback.onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            Toasts.show(compatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * For a pay-type response, errCode -2, -1 and 0 become 1, 2 and 0 with fixed decoded messages.
     * Any other errCode becomes 3 and uses the SDK's errStr when it is non-empty. A response of
     * any other type also yields 3, keeping the default memo set at the start.
     */
    public static Pair<Integer, String> parseWxResponse(BaseResp baseResp) {
        int resultStatus;

        String memo = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Type 5 is the SDK's pay command type, and only that type is read as a payment result.
        int baseRespType = baseResp.getType();

        // 微信支付回调
        if (baseRespType == 5) {
            switch (baseResp.errCode) {
                case -2:
                    resultStatus = 1;
                    memo = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case -1:
                    resultStatus = 2;
                    memo = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 0:
                    resultStatus = 0;
                    memo = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    resultStatus = 3;
                    // Falls back to a decoded default text when errStr is null or empty.
                    if (baseResp.errStr != null && !"".equals(baseResp.errStr))
                        memo = baseResp.errStr;
                    else
                        memo = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

            }
        } else {
            resultStatus = 3;
        }

        return Pair.create(resultStatus, memo);
    }

    /**
     * Posts a non-sticky event on the default EventBus, so only subscribers registered at posting
     * time receive it.
     */
    public static void postPayEvent(int code, String message) {
        PayEvent event = new PayEvent();
        event.code = code;
        event.message = message;
        EventBus.getDefault().post(event);
    }

}
