/*
 * Tests both directions of WeChat pay. Starting a payment with WeChat absent answers the caller's
 * callback once with code 3. A pay response sent through the SDK's message channel is captured as
 * a started-activity intent and replayed into WXEntryActivity. That activity posts a PayEvent and
 * calls the callback set on WxPayManager, both with code 1 for a user cancel.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// the served SDK's classes carry no stack map frames; instrumented by Robolectric, they are written with them
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class WxPayTest {
    /**
     * Collects events delivered to onPay while this test is registered on the default bus.
     */
    private final List<PayEvent> events = new ArrayList<>();

    @Subscribe
    public void onPay(PayEvent event) {
        events.add(event);
    }

    /** WeChat is not installed here: the pay request's answer ("other", 3) reaches the caller's callback. */
    @Test
    public void payWithoutWeChatAnswersTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppWXPayBean order = new AppWXPayBean();
        order.appId = "wx0123456789";
        order.prepayId = "prepay-1";
        List<Pair<Integer, String>> answers = new ArrayList<>();

        // answers::add acts as the pay callback and records each (code, message) pair it receives.
        WxPayUtils.startWxPay(activity, order, answers::add);

        assertEquals(1, answers.size());
        // Exactly one answer must arrive, and its code must be 3.
        assertEquals(3, (int) answers.get(0).first);
    }

    /** WeChat's pay answer, sent through the SDK's channel, reaches WXEntryActivity: parsed, called back, posted. */
    @Test
    public void weChatPayAnswerIsPostedAsPayEvent() {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, then the token entry marks the bundle as an SDK
        // message.
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // Robolectric does not launch the target; it records the started intent, which is read on
        // the next line.
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        List<Pair<Integer, String>> answers = new ArrayList<>();
        // The callback and the EventBus registration come before setup(), because the activity
        // handles the intent during its lifecycle.
        WxPayManager.getInstance().setCallback(answers::add);
        EventBus.getDefault().register(this);

        // setup() runs create through resume, and the response is parsed and dispatched during
        // that lifecycle.
        Robolectric.buildActivity(com.zaltenor.zhty.wxapi.WXEntryActivity.class, answer).setup();

        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).code);
        // The user-cancel error code arrives as 1 in both the posted event and the callback.
        assertEquals(1, (int) answers.get(0).first);
    }
}
