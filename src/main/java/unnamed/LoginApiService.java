/*
 * Sends a game account's user name and password as a JSON body to the ad core's base URL through
 * BaseRequest.post. login and autoLogin differ only in the path they post to. Both hand the
 * decoded GameAccountLoginResponse to the caller's callback.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/** Logs a game account in with the game account service. */
public class LoginApiService extends BaseRequest<GameAccountLoginResponse> {

    public void login(String userName, String password, ResponseCallback<GameAccountLoginResponse> callback) {
        post(AdCoreConfig.getBaseUrl(), ApiPaths.LOGIN, body(userName, password), callback);
    }

    public void autoLogin(String userName, String password, ResponseCallback<GameAccountLoginResponse> callback) {
        post(AdCoreConfig.getBaseUrl(), ApiPaths.AUTO_LOGIN, body(userName, password), callback);
    }

    private static String body(String userName, String password) {
        // Built fresh for each call, e.g. userName "a" and password "b" give
        // {"userName":"a","password":"b"}.
        JSONObject body = new JSONObject();
        body.put("userName", userName);
        body.put("password", password);
        return body.toJSONString();
    }
}
