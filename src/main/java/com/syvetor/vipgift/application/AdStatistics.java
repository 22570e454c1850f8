/*
 * Sends selected ad SDK statistics events as a signed request and keeps the statistics id that
 * comes back. AppStartupInit registers this class with setThirdPartyStatisticsClass, and
 * execUpload receives an event name with its JSON payload; the success callback stores any
 * non-empty id through StatisticsStore.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.StatisticsStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.SignedRequester;

public class AdStatistics implements IThirdPartyStatistics {
    private static final List<String> EVENTS = Arrays.asList(
    );

    @Override
    public void execUpload(Context context, String event, JSONObject jsonObject) {
        // Only events in EVENTS are logged and uploaded; any other event name returns with no
        // effect.
        if(EVENTS.contains(event)){
            try {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        event + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
                SignedRequester.getInstance().sendSigned(jsonObject, response -> {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            response.toString());
                    //记录id
                    String statId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(statId)) {
                        StatisticsStore.save(statId);
                    }
                }, error -> {
                    LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
