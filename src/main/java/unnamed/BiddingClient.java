/*
 * Builds a protobuf bid request from app, screen, network and device data and sends it with Volley
 * to a URL on the configured host. One shared instance, created on first use with the context from
 * AdCoreConfig, serves every call. Results reach the caller's ResponseCallback through
 * handleResponse, which first logs the response as JSON, or through handleError, which passes on
 * only the error message.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.UrlUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

public final class BiddingClient extends BaseNetController {
    private BiddingClient() {
        super(AdCoreConfig.getContext());
    }

    /**
     * Holder idiom: the JVM initializes InstanceHolder, and so builds the client, only on the
     * first getInstance call, and class initialization runs once even under concurrent callers.
     */
    private static class InstanceHolder {
        private static final BiddingClient INSTANCE = new BiddingClient();
    }

    public static BiddingClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final void requestBidding(final String pId, final String posId, final String buyId, final ResponseCallback<GDTS2SBiddingBean.Resp> callback) {
        GDTS2SBiddingBean.Req requestBody;

        // Maps the network type to a numeric code: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6. Every
        // other type, including unknown or no network, keeps 0.
        int connectionType = 0;
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();
        if (netType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (netType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (netType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (netType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (netType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        }

        // null2Length0 turns every null input into an empty string, because protobuf builder
        // setters throw on null.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringUtils.null2Length0(buyId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().setId(StringUtils.null2Length0(pId)).setBundle(StringUtils.null2Length0(AppUtils.getAppPackageName())).setName(StringUtils.null2Length0(AppUtils.getAppName())).build();
        // The video size uses the app screen height and width. The device entry below uses the
        // full screen height with the app screen width.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).setTagid(StringUtils.null2Length0(posId)).setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build()).build();
        // ifa is filled from DeviceInfo.getImei. The device ext carries the OAID from the
        // AdCoreConfig params and the Android ID.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().setUa(StringUtils.null2Length0(DeviceInfo.getWebViewUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectionType).setIfa(StringUtils.null2Length0(DeviceInfo.getImei(AdCoreConfig.getContext()))).setMake(StringUtils.null2Length0(Build.MANUFACTURER)).setModel(StringUtils.null2Length0(Build.MODEL)).setOsv(StringUtils.null2Length0(Build.VERSION.RELEASE)).setOs(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).setDevicetype(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).setLanguage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).build()).setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtils.null2Length0(AdCoreConfig.getParams().getOaid())).setAndroidId(StringUtils.null2Length0(DeviceInfo.getAndroidId(AdCoreConfig.getContext()))).build()).build();
        // Each request carries exactly one impression.
        requestBody = GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build();
        // The URL joins the UrlUtils host with two decoded path parts. The request that follows
        // uses method 1, which is POST in Volley's Request.Method, sends the protobuf message as
        // its body, and parses replies against the Resp default instance.
        final String url = UrlUtils.buildUrl(UrlUtils.getHost(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        ((ProtobufRequest) ProtobufRequest.create(context, GDTS2SBiddingBean.Resp.getDefaultInstance()).setBody(requestBody).url(url).method(1).success((Response.Listener<GDTS2SBiddingBean.Resp>) response -> handleResponse(callback, response)).fail((Response.ErrorListener) error -> handleError(callback,error)).build()).request();
    }


    /**
     * Logs the whole response rendered as JSON by JsonFormat, then hands the same object to the
     * callback.
     */
    private static void handleResponse(final ResponseCallback<GDTS2SBiddingBean.Resp> callback, GDTS2SBiddingBean.Resp response) {
        AppLogger.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        callback.onSuccess(response);
    }

    /**
     * Passes only the Volley error's message, which may be null; the status code and cause are
     * dropped.
     */
    private static void handleError(ResponseCallback<GDTS2SBiddingBean.Resp> callback, VolleyError error) {
        callback.onFail(error.getMessage());
    }

    @Override
    protected String getServiceName() {
        return null;
    }
}
