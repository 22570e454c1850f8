/*
 * On every connectivity broadcast, checks the active network and posts a NetworkChangeEvent on the
 * default EventBus. It posts 0 when an active network exists and is available, and 1 otherwise.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkChangeEvent;

/**
 * 网络状态发生变化时，发送事件通知
 */

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics hook is called first, before any network check.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        //获得ConnectivityManager对象
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //获取ConnectivityManager对象对应的NetworkInfo对象
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network. That case is reported
        // the same way as an unavailable one, as code 1.
        if (networkInfo != null && networkInfo.isAvailable()) {
            EventBus.getDefault().post(new NetworkChangeEvent(0));
        } else {
            //网络错误
            EventBus.getDefault().post(new NetworkChangeEvent(1));
        }

    }


}
