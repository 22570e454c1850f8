/*
 * Registers a game account: the four user fields fill a GameAccountRegisterRequest, fastjson turns
 * it into JSON, and post sends that body to the register path under the ad-core base URL, with the
 * elapsed wall-clock time checked afterward.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.support.net.decode.GameAccountRegisterRequest;

public class AccountRegisterApi extends BaseRequest<Object> {
    public void register(String userName, String password, String realName, String idCard, com.telmeno.core.base.net.ResponseCallback<Object> callback) {
        long start = System.currentTimeMillis();

        GameAccountRegisterRequest request = new GameAccountRegisterRequest();
        request.setIdcard(idCard);
        request.setPassword(password);
        request.setRealname(realName);
        request.setUserName(userName);
        String json = JSON.toJSONString(request);
        // The result reaches the caller only through callback, since register itself returns
        // nothing.
        post(AdCoreConfig.getBaseUrl(), ApiPaths.REGISTER, json, callback);

        long end = System.currentTimeMillis();
        long duration = end - start;

        // Prints the elapsed time if it exceeds the threshold
        if (duration > 1692000884163L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
