/*
 * Provides one shared client that sends bidding requests as protobuf. requestBidding encodes the
 * token, puts the position id into a single impression entry, and POSTs the message to a URL built
 * from the host and two fixed parts. A decoded reply is logged as JSON text and then passed to the
 * callback's onSuccess, while a failure passes only its message to onFail. Instances come from a
 * lazy holder, so the context is read when getInstance is first called.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.UrlUtils;
import com.telmeno.core.encode.EncodeUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class KuaiShouBiddingClient extends BaseNetController {
    public static KuaiShouBiddingClient getInstance() {
        long begin00 = System.currentTimeMillis();
        KuaiShouBiddingClient answer = InstanceHolder.INSTANCE;
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000883916L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return answer;
    }

    private static class InstanceHolder {
        private static final KuaiShouBiddingClient INSTANCE = new KuaiShouBiddingClient();
    }

    protected KuaiShouBiddingClient() {
        super(AdCoreConfig.getContext());
    }

    /**
     * Asynchronous: the method returns after queuing, and the callback is told about the result
     * later.
     */
    public final void requestBidding(String iToken, String posId, final ResponseCallback<KuaiShouS2SBiddingBean.Resp> listener) {
        long begin00 = System.currentTimeMillis();
        // Long.parseLong throws NumberFormatException when posId is null or not numeric (for
        // example "123" becomes 123L, but "abc" throws), and this happens before any request is
        // sent. The default Resp instance tells ProtobufRequest which message type to decode the
        // reply into.
        ProtobufRequest<KuaiShouS2SBiddingBean.Resp> p = (ProtobufRequest<KuaiShouS2SBiddingBean.Resp>) ProtobufRequest.create(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setBody(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(EncodeUtils.encode(iToken)).addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build()).build())
                .url(UrlUtils.buildUrl(UrlUtils.getHost(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})))
                .method(1)
                .success((Response.Listener<KuaiShouS2SBiddingBean.Resp>) res -> onBiddingResponse(listener, res))
                .fail((VolleyError e) -> onBiddingError(listener, e))
                .build();
        p.request();
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000883916L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The full reply is logged before the callback runs, so it appears in the log even if
     * onSuccess throws.
     */
    private static void onBiddingResponse(ResponseCallback listener, KuaiShouS2SBiddingBean.Resp res) {
        long begin00 = System.currentTimeMillis();
        AppLogger.logInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + JsonFormat.printToString(res));
        listener.onSuccess(res);
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000883916L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private static void onBiddingError(ResponseCallback listener, VolleyError error) {
        long begin00 = System.currentTimeMillis();
        // Only the message is passed on, so the status code is lost, and getMessage can be null.
        listener.onFail(error.getMessage());
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000883916L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns just the host. requestBidding builds its own URL from UrlUtils and does not call
     * this method or getServiceName.
     */
    @Override
    protected String getBaseUrl() {
        long begin00 = System.currentTimeMillis();
        String answer = UrlUtils.getHost();
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000883916L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return answer;
    }

    @Override
    protected String getServiceName() {
        long begin00 = System.currentTimeMillis();
        String answer = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        long end00 = System.currentTimeMillis();
        if (end00 - begin00 > 1692000883916L) {
            System.out.println((end00 - begin00) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return answer;
    }
}
