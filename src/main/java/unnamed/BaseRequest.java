package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A request to the game account service: posts a JSON body and answers with the answer's data as T
 * (the subclass's type argument), or with the failure message. The answer is {code, msg, data}; code 0 is success.
 */
public abstract class BaseRequest<T> {

    protected void post(String baseUrl, String path, String json, ResponseCallback<T> callback) {
        JSONObject body;
        try {
            body = new JSONObject(json);
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
            return;
        }
        NetRequest.builder(AdCoreConfig.getContext()).url(baseUrl + path).json(body).method(Request.Method.POST)
                .success((Response.Listener<JSONObject>) response -> deliver(response, callback))
                .fail(error -> callback.onFail(error.getMessage()))
                .build().request();
    }

    private void deliver(JSONObject response, ResponseCallback<T> callback) {
        if (response.optInt("code", -1) != 0) {
            callback.onFail(response.optString("msg"));
            return;
        }
        Object data = response.opt("data");
        callback.onSuccess(data == null ? null : JSON.parseObject(data.toString(), dataType()));
    }

    private Type dataType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
