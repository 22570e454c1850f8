/*
 * Wraps the UMeng share SDK for Weixin. getWeixinUserInfo fetches the user's platform profile and
 * copies it into a RouteResult, and deleteWeixinOauth clears the stored Weixin authorization. Both
 * turn the SDK's UMAuthListener events into the caller's ResultCallback: completion becomes
 * onResult, error becomes onError and cancel becomes onCancel. Each event is ignored when callback
 * is null. Neither method keeps state, and each call builds a new anonymous listener.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeixinAuthHelper {

    /**
     * 调用微信授权登录API
     */
    public static void getWeixinUserInfo(Activity activity, ResultCallback callback) {
        final UMShareAPI api = UMShareAPI.get(activity);
        // The SDK drives the whole exchange and reports back only through this listener. onStart
        // needs no action.
        api.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Eleven fields are copied from the map, each looked up by its own decoded key.
                // Any key missing from the map leaves that field null.
                if (callback != null) {
                    RouteResult result = new RouteResult();
                    result.id = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.name = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.type = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.token = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.extra = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.value = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.source = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.h = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.i = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.j = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.k = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The message joins a decoded prefix, the action code, a decoded separator and
                    // the throwable's message, or "" when there is no throwable. For example,
                    // action 2 with message "x" gives prefix + "2" + separator + "x".
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + action +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? t.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * 删除微信授权的相关信息
     *
     * @param activity 上下文对象
     */
    public static void deleteWeixinOauth(Activity activity, ResultCallback callback) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) {
                    // Completion carries no data for a delete, so callers get onResult(null) and
                    // must accept a null result.
                    callback.onResult(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The SDK's action code and throwable are dropped here, and callers get only a
                    // fixed decoded message.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

}
