/*
 * Builds a bid request that describes one ad placement, the host app and the device, serializes it
 * to JSON and sends it through the inherited request builder. The caller's callback then receives
 * either the parsed reply or the error message. One shared instance is created lazily and bound to
 * the context held by AdCoreConfig. requestBid fills the request objects, derives numeric codes
 * for carrier and connection type, and registers handleResponse and handleError as the Volley
 * listeners.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidClient extends com.telmeno.core.base.net.BaseNetController {

    /**
     * INSTANCE is created the first time InstanceHolder is touched, which only getInstance does,
     * and JVM class initialization runs this once even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final BidClient INSTANCE = new BidClient();
    }

    /**
     * The first call constructs the client, so AdCoreConfig must already hold a context by then.
     */
    public static BidClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        BidClient instance = InstanceHolder.INSTANCE;
        // elapsed-time trace
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Prints the elapsed time with a fixed suffix only when it exceeds the threshold, and the
        // other methods end with the same check.
        if (elapsed > 1692000885188L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private BidClient() {
        super(AdCoreConfig.getContext());
    }

    @Override
    protected String getServiceName() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000885189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Assembles and sends one bid request for placementId, with sdktoken copied into it unchanged.
     * The outcome reaches callback through handleResponse or handleError rather than as a return
     * value.
     */
    public final void requestBid(String appId, String placementId, String sdktoken, com.telmeno.core.base.net.ResponseCallback<SigmobBidResponse> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        SigmobBidRequest request = new SigmobBidRequest();
        SigmobBidRequest.Impression impression = new SigmobBidRequest.Impression();
        impression.placementId = placementId;
        // The display-manager fields and the bid floor currency are fixed values, the same on
        // every request.
        impression.displayManager = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.displayManagerVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The request always carries exactly one impression, for the given placement.
        List<SigmobBidRequest.Impression> imp = new ArrayList<>();
        imp.add(impression);
        request.imp = imp;
        SigmobBidRequest.App app = new SigmobBidRequest.App();
        app.id = appId;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // orientation, and deviceType below, are fixed at 1 on every request.
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        request.app = app;
        SigmobBidRequest.Device device = new SigmobBidRequest.Device();
        device.userAgent = DeviceInfo.getWebViewUserAgent();
        device.deviceType = 1;
        device.brand = android.os.Build.BRAND;
        device.make = android.os.Build.MANUFACTURER;
        device.model = android.os.Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.height = ScreenUtils.getScreenHeight();
        // width comes from the app screen width, while screenWidth further down uses the full
        // screen width, so the two may differ.
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        // s is dereferenced by hashCode, so getSimOperatorByMnc must return a non-null string.
        String s = PhoneUtils.getSimOperatorByMnc();
        // c starts at 65535 as a no-match marker. The first switch narrows by hash code and then
        // confirms with equals, because different strings can share a hash. It sets c to 0, 1 or 2
        // only on an exact match.
        char c = 65535;
        switch (s.hashCode()) {
            case 618558396:
                if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    c = 2;
                    break;
                }
                break;
            case 618596989:
                if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    c = 0;
                    break;
                }
                break;
            case 618663094:
                if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    c = 1;
                    break;
                }
                break;
        }
        // Each matched index selects a fixed mccmnc value. With no match, c stays 65535, falls to
        // default and mccmnc is left unset.
        switch (c) {
            case 0:
                device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }
        // Ethernet maps to 101, wifi to 100, and 2G, 3G and 4G to 2, 3 and 4. Any other type, such
        // as no network or unknown, becomes 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        // Each hash field is computed from the raw identifier assigned just before it, so the raw
        // value must be set first.
        device.imei = DeviceInfo.getImei(AdCoreConfig.getContext());
        device.imeiMd5 = FileHashUtils.stringMd5(device.imei);
        device.oaid = AdCoreConfig.getParams().getOaid();
        device.oaidMd5 = FileHashUtils.stringMd5(device.oaid);
        device.dpid = DeviceInfo.getUniqueId(AdCoreConfig.getContext());
        device.dpidMd5 = FileHashUtils.stringMd5(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        request.device = device;
        request.sdkToken = sdktoken;
        String url = com.telmeno.core.base.net.UrlUtils.buildUrl(com.telmeno.core.base.net.UrlUtils.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // The request is serialized with fastjson and reparsed into an org.json object because
            // json() takes a JSONObject. It is sent with method 1, Volley's POST. If the
            // conversion throws JSONException, nothing is sent and callback is never called.
            JSONObject requestJson = new JSONObject(JSON.toJSONString(request));
            ((com.telmeno.core.base.net.NetRequest) requestBuilder().url(url).json(requestJson).method(1).success((com.android.volley.Response.Listener<JSONObject>) jsonObject -> BidClient.handleResponse(callback, jsonObject)).fail((com.android.volley.Response.ErrorListener) error -> BidClient.handleError(callback, error)).build()).request();
        } catch (JSONException e) {
            // ignore
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000885189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns the JSONObject back into text and parses it with fastjson into SigmobBidResponse
     * before onSuccess. Fields that class does not declare are dropped.
     */
    private static void handleResponse(com.telmeno.core.base.net.ResponseCallback callback, JSONObject jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        SigmobBidResponse bidResponse = JSON.parseObject(jsonObject.toString(), SigmobBidResponse.class);
        callback.onSuccess(bidResponse);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000885189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void handleError(com.telmeno.core.base.net.ResponseCallback callback, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the error message reaches the callback, and it can be null when the VolleyError
        // carries none.
        callback.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692000885189L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
