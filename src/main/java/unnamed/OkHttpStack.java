/*
 * Adapts Volley's HttpStack contract to OkHttp: performRequest copies a Volley request's headers,
 * method and body into an OkHttp request, runs it synchronously on a client derived from the
 * shared one with the request's timeout, and turns the OkHttp response back into an Apache
 * HttpResponse with status line, entity and headers for Volley to read. The static helpers each
 * handle one piece of that translation.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpStack;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class OkHttpStack implements HttpStack {

    private final OkHttpClient okHttpClient;

    public OkHttpStack(OkHttpClient client) {
        okHttpClient = client;
    }

    /**
     * The entity streams straight from the OkHttp body, so the body stays open until the caller
     * reads it. Content length is -1 when unknown, and only the top-level type is kept:
     * "application/json; charset=utf-8" becomes "application".
     */
    private static HttpEntity toHttpEntity(Response response) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = response.body();
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));

        if (body.contentType() != null) {
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    private static void applyRequestMethod(Request.Builder builder, com.android.volley.Request<?> request)
            throws IOException, AuthFailureError {
        // Cases follow Volley's Request.Method constants, such as 0 GET, 1 POST, 2 PUT, 3 DELETE,
        // 4 HEAD and 7 PATCH; -1 is the deprecated get-or-post method.
        switch (request.getMethod()) {
            case -1:
                byte[] postBody = request.getPostBody();
                // For -1 a non-null post body makes the call a POST; a null body leaves the
                // builder on OkHttp's default GET.
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            case 0:
                builder.get();
                break;
            case 1:
                builder.post(buildRequestBody(request));
                break;
            case 2:
                builder.put(buildRequestBody(request));
                break;
            case 3:
                builder.delete();
                break;
            case 4:
                builder.head();
                break;
            case 5:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 6:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 7:
                builder.patch(buildRequestBody(request));
                break;
            default:
                // Any other method value fails here before any call is made.
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private static RequestBody buildRequestBody(com.android.volley.Request request) throws AuthFailureError {
        byte[] body = request.getBody();
        // A request without a body yields null; otherwise the content type comes from
        // getBodyContentType.
        if (body == null) return null;
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }


    /**
     * Maps OkHttp's protocol to the version shown on the status line: HTTP_1_0 to 1.0, HTTP_1_1 to
     * 1.1, HTTP_2 to 2.0 and SPDY_3 to 3.1; any other constant falls through to the error.
     */
    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
        }
        throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // newBuilder shares the base client's connection pool and dispatcher while setting read,
        // connect and write timeouts to this request's value, e.g. 2500 ms each under Volley's
        // default retry policy.
        OkHttpClient client = okHttpClient.newBuilder()
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder okHttpRequestBuilder = new Request.Builder();
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            okHttpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        // Extra headers are added after the request's own with addHeader, so a name in both maps
        // is sent twice rather than replaced.
        for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
            okHttpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        applyRequestMethod(okHttpRequestBuilder, request);
        Call okHttpCall = client.newCall(okHttpRequestBuilder.url(request.getUrl()).build());
        Response okHttpResponse = okHttpCall.execute();
        StatusLine requestLine = new BasicStatusLine(
                toProtocolVersion(okHttpResponse.protocol()),
                okHttpResponse.code(),
                okHttpResponse.message()
        );

        BasicHttpResponse response = new BasicHttpResponse(requestLine);
        response.setEntity(toHttpEntity(okHttpResponse));
        Headers responseHeaders = okHttpResponse.headers();
        // The index loop keeps repeated header names as separate entries.
        for (int i = 0, len = responseHeaders.size(); i < len; i++) {
            final String name = responseHeaders.name(i), value = responseHeaders.value(i);
            if (name != null) {
                response.addHeader(new BasicHeader(name, value));
            }
        }
        return response;
    }

}
