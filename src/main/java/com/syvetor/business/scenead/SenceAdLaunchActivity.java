/*
 * Forwards its injected type and param fields to IntentDispatcher as one JSON text, then closes.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.IntentDispatcher;

/**
 * 将 type 与 param 组装成 JSON 后分发，然后关闭页面
 */
public class SenceAdLaunchActivity extends BaseActivity {

    protected String type;
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.alibaba.fastjson.JSONObject newJosn = new com.alibaba.fastjson.JSONObject();
        newJosn.put(StringDecoder.decode(new byte[]{}, new byte[]{}),type);

        // param must hold a JSON object, which fastjson parses into a nested object rather than a
        // string; text that is not valid JSON throws here, before dispatch and finish.
        if (!TextUtils.isEmpty(param)){
            newJosn.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.parseObject(param));
        }
        IntentDispatcher.dispatch(getApplicationContext(), newJosn.toString());
        // Called inside onCreate, so the activity closes as soon as dispatch returns.
        finish();

    }
}
