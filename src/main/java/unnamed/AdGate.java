/*
 * Contract for ad gates: checkAdRequest decides before a request, and the two event methods report
 * ads afterward.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdGate {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 请求前检查。
     * @return 0 -> 继续；5 -> 阻断本次请求
     */
    int checkAdRequest(String appId, String posName, String posId,
                    boolean isPoll, boolean hasDialog);

    /**
     * 通用业务事件上报。
     */
    void onAdEvent(String appId, String posName, String posId);

    /**
     * Reports an ad's state change; implementations may record or forget the ad.
     */
    void onAdStateChanged(String advertiser, String adId, String scene,
                          int status, String posType);
}
