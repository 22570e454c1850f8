/*
 * Sends report records as POST requests through BaseNetController and NetRequest and ignores the
 * reply. Each submit method fills a JSONObject with two fields, then forms the URL through
 * buildUrl from resolveHost, getServiceName and a fixed query string. The request is fired with
 * listeners that do nothing with the result. submitReport sends the constant 2 with free content,
 * and submitTypedReport sends a label chosen by EventReporter.pickLabel with a type string.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.UrlUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request uses the context held by BaseNetController. Callers get no result or error back,
 * so delivery is never confirmed to them.
 */
public class ReportRequest extends BaseNetController {

    protected ReportRequest(Context context) {
        super(context);
    }

    /**
     * Returns the fixed service path that buildUrl places between the host and the query string.
     */
    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        String path = StringDecoder.a(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884518L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * 上报字符串数据
     */
    public void submitReport(String content) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), 2);
            // A JSONException here is only printed, and the request is still sent with whatever
            // fields were added before it.
            jsonObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = buildUrl(StringDecoder.a(new byte[]{}, new byte[]{}));
        // Volley's Request.Method value 1 is POST, so the JSON object travels as the request body.
        NetRequest req = (NetRequest) NetRequest.builder(context)
                .url(url)
                .json(jsonObject)
                .method(1)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        long startTime = System.currentTimeMillis();
                        handleResponse(jsonObject);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884517L) {
                            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Empty, so the server reply is dropped after onResponse hands it over.
                    public void handleResponse(JSONObject jsonObject) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884517L) {
                            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884517L) {
                            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build();
        // Sending is asynchronous, and the method returns before any reply.
        req.request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884518L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报类型和字符串
     */
    public void submitTypedReport(String type, int eventType) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // eventType is mapped to a label by EventReporter.pickLabel, while the string
            // parameter named type is sent unchanged as the second field.
            jsonObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), EventReporter.pickLabel(eventType));
            jsonObject.put(StringDecoder.a(new byte[]{}, new byte[]{}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same query-string pattern as submitReport, so both methods reach the host and
        // service path returned by resolveHost and getServiceName.
        String url = buildUrl(StringDecoder.a(new byte[]{}, new byte[]{}));
        NetRequest req = (NetRequest) NetRequest.builder(context)
                .url(url)
                .json(jsonObject)
                .method(1)
                .success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        long startTime = System.currentTimeMillis();
                        handleResponse(jsonObject);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884518L) {
                            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void handleResponse(JSONObject jsonObject) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884518L) {
                            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884517L) {
                            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build();
        req.request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884518L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overridden so that every URL built by this class takes its host from resolveHost instead of
     * a fixed base.
     */
    @Override
    protected String buildUrl(String queryString) {
        long startTime = System.currentTimeMillis();
        // Joins the host, the service path from getServiceName and the given query string with
        // UrlUtils.buildUrl.
        String secretKey = UrlUtils.buildUrl(resolveHost(), getServiceName(), queryString);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884518L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return secretKey;
    }

    /**
     * 根据网络模式选择报数地址
     */
    private String resolveHost() {
        long startTime = System.currentTimeMillis();
        // The net mode is read again on each URL build, so a change in mode affects the next
        // request.
        IModuleSceneAdService sparkService = ServiceManager.getService(IModuleSceneAdService.class);
        int mode = sparkService.getNetMode();
        // Mode 0 and every other mode both return UrlUtils.getHost(), so the host does not depend
        // on the mode value.
        if (mode == 0) {
            String host = UrlUtils.getHost();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884518L) {
                System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return host;
        } else {
            String host = UrlUtils.getHost();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884518L) {
                System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return host;
        }
    }
}
