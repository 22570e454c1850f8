package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

public final class BiddingClient extends BaseNetController {
    private BiddingClient() {
        super(AdCoreConfig.getContext());
    }

    private static class InstanceHolder {
        private static final BiddingClient INSTANCE = new BiddingClient();
    }

    public static BiddingClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final void requestBidding(final String pId, final String posId, final String buyId, final ResponseCallback<GDTS2SBiddingBean.Resp> callback) {
        GDTS2SBiddingBean.Req requestBody;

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

        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringUtils.nonNull(buyId)).build_3();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().setId(StringUtils.nonNull(pId)).setBundle(StringUtils.nonNull(AppUtils.getAppPackageName())).setName(StringUtils.nonNull(AppUtils.getAppName())).build_3();
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).setTagid(StringUtils.nonNull(posId)).setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build_3()).build_3();
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().setUa(StringUtils.nonNull(DeviceInfo.getUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectionType).setIfa(StringUtils.nonNull(DeviceInfo.getAdvertisingId(AdCoreConfig.getContext()))).setMake(StringUtils.nonNull(Build.MANUFACTURER)).setModel(StringUtils.nonNull(Build.MODEL)).setOsv(StringUtils.nonNull(Build.VERSION.RELEASE)).setOs(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).setDevicetype(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).setLanguage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).build_3()).setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtils.nonNull(AdCoreConfig.getParams().getOaid())).setAndroidId(StringUtils.nonNull(NetUtils.getAndroidId(AdCoreConfig.getContext()))).build_3()).build_3();
        requestBody = GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build_3();
        final String authHeader = NetUtils.getAuthHeader(NetUtils.getHost(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        ((ProtobufRequest) ProtobufRequest.create(context, GDTS2SBiddingBean.Resp.getDefaultInstance()).setBody(requestBody).setAuthHeader(authHeader).setMethod(1).setSuccessListener((Response.Listener<GDTS2SBiddingBean.Resp>) response -> handleResponse(callback, response)).setFailListener((Response.ErrorListener) error -> handleError(callback,error)).build()).request();
    }


    private static void handleResponse(final ResponseCallback<GDTS2SBiddingBean.Resp> callback, GDTS2SBiddingBean.Resp response) {
        Logger.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.b(response));
        callback.onSuccess(response);
    }

    private static void handleError(ResponseCallback<GDTS2SBiddingBean.Resp> callback, VolleyError error) {
        callback.onFailure(error.getMessage());
    }

    @Override
    protected String getRequestPath() {
        return null;
    }
}
