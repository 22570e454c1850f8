/*
 * Builds protobuf HTTP requests and runs them on Volley, decoding each reply from a
 * NetProtobuf.Response envelope. create() returns a Builder tied to the shared main queue and a
 * response prototype, setBody() adds the outgoing message, and buildRequest() checks the url and
 * constructs ProtobufRequest. In createRequest the outer request wraps itself in a
 * ProtobufVolleyRequest, which serializes the body and keeps the raw reply bytes. It unpacks the
 * envelope at delivery time: code 0 yields a typed message, any other code yields a
 * CommonServerError. Both outcomes travel back through deliverMessage or deliverError to the
 * listeners held by the NetRequest base.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.business.net.CommonServerError;
import com.syvetor.business.net.RequestQueues;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 使用protobuffer的请求
 * Proto buffer request.
 *
 * @param <T> Protocol Buffer type parameter.
 */
public class ProtobufRequest<T extends Message> extends NetRequest<ProtobufRequest<T>, T> {

    /**
     * Outgoing message taken from the builder; it may be null, in which case getBody sends no body
     * and the debug logs print an empty string for it.
     */
    private final Message body;
    /**
     * Serves only as a type factory: parseResponse calls newBuilderForType on it, so only its
     * message type matters, not its field values.
     */
    private final T responsePrototype;

    /**
     * Creates a new {@link ProtobufRequest.Builder} instance.
     *
     * @param context          used to get a default request queue.
     * @param responsePrototype must be an instance of the protocol buffer message which will be returned from the server.
     * @param <T>              protocol buffer type parameter.
     * @return a {@link ProtobufRequest.Builder} instance.
     */
    public static <T extends Message> Builder<T> create(Context context, T responsePrototype) {
        long a = System.currentTimeMillis();
        // The Builder constructor is private and setPrototype is private, so this factory is the
        // only way outside code can obtain a builder and supply the prototype; the queue always
        // comes from RequestQueues.getMainQueue.
        Builder b = new Builder<>(context,
                RequestQueues.getMainQueue(context))
                .setPrototype(responsePrototype);
        long b1 = System.currentTimeMillis() -a;
        if (b1>1692000883846L) {
            System.out.println(b1 + decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Creates a new {@link ProtobufRequest} instance
     */
    protected ProtobufRequest(Builder<T> builder) {
        // The base constructor runs first, and then the builder's body and prototype are copied
        // in. requestFlag is assigned after super, so 0 overrides whatever the base constructor
        // sets.
        super(builder);
        body = builder.body;
        responsePrototype = builder.prototype;
        requestFlag = 0;
    }

    @Override
    protected Request<?> createRequest(final String url, JSONObject params) {
        long a = System.currentTimeMillis();
        @SuppressWarnings("Convert2MethodRef")
        Response.Listener<T> listener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                deliverMessage(url, response);
            }
        };

        @SuppressWarnings("Convert2MethodRef")
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(url, error);
            }
        };

        ProtobufVolleyRequest<T> request = new ProtobufVolleyRequest<>(requestMethod, requestUrl, url, body, responsePrototype, listener, errorListener);

        // The fallback policy waits 30000 ms with one retry and a backoff multiplier of 1.0;
        // Volley then adds 30000 × 1.0 to the timeout, so the retry waits 60000 ms, giving roughly
        // 90 s in the worst case.
        if (retryPolicy != null) {
            // Apply policy if set.
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        }

        // Verbose logging runs only in debug mode; JsonFormat renders the protobuf body as
        // readable JSON text.
        if (AppLogger.isDebugEnabled()) {
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}) +requestMethod);
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}) +requestUrl);
            // When JSON params exist they are logged in place of the protobuf body, so only one of
            // the two appears for a given request.
            if (this.params != null) {
                AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                        decode(new byte[]{}, new byte[]{}) + this.params.toString());
            } else {
                AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                        decode(new byte[]{}, new byte[]{}) + (body != null ? JsonFormat.printToString(body) : ""));
            }
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
        }
        long b = System.currentTimeMillis() - a;
        if (b>1692000883846L) {
            System.out.println(b + decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Runs on the Volley listener path after parseResponse has built the typed message; it logs
     * the exchange and then hands the message to the base responseListener.
     */
    private void deliverMessage(String url, final T response) {
        long a = System.currentTimeMillis();

        if (AppLogger.isDebugEnabled()) {
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}) + requestUrl);

            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}) + (body != null ? JsonFormat.printToString(body) : ""));
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}) + url);

            // Responses whose class simple name equals a fixed decoded name are skipped in the
            // log; every response is still delivered below.
            if (response != null && !response.getClass().getSimpleName().equals(decode(new byte[]{}, new byte[]{}))) {
                AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                        decode(new byte[]{}, new byte[]{}) + (response != null ? JsonFormat.printToString(response) : ""));
            }

            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
        }

        // With no responseListener registered, a successful reply is dropped without any signal to
        // the caller.
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
        long b = System.currentTimeMillis() - a;
        if (b>1692000883846L) {
            System.out.println(b + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives transport errors, ParseError from bad bytes, and CommonServerError for non-zero
     * envelope codes, all unchanged, and forwards them to the base errorListener after logging.
     */
    private void deliverError(String url, VolleyError error) {
        long a = System.currentTimeMillis();
        if (AppLogger.isDebugEnabled()) {
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}));
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}) +requestMethod);
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}) +requestUrl);

            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}) + (body != null ? JsonFormat.printToString(body) : ""));
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}) +url);

            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}),
                    decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            AppLogger.logVerbose(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
        }

        // With no errorListener registered, the failure is only visible in the debug log.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }

        long b = System.currentTimeMillis() - a;
        if (b>1692000883846L) {
            System.out.println(b + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A Proto Buffer request.
     *
     * @param <T> Protocol Buffer type paramenter.
     */
    public static class ProtobufVolleyRequest<T extends Message> extends Request<byte[]> {

        public static final int DEFAULT_FLAG = 0;

        /**
         * Header value for getHeaders; an empty or null token means Volley's default headers are
         * used instead.
         */
        private final String authToken;
        private final MessageLite requestBody;

        /**
         * Receives the typed message built from the envelope's data; parseResponse skips the
         * success callback when this is null.
         */
        private final Response.Listener<T> listener;
        private final Object lock = new Object();
        private final T prototype;

        /**
         * Volley hands over the bytes kept by parseNetworkResponse here, so envelope decoding and
         * the choice between success and error happen on the delivery path, not on the network
         * thread.
         */
        @Override
        protected void deliverResponse(byte[] response) {
            long a = System.currentTimeMillis();
            parseResponse((byte[]) response);
            long b = System.currentTimeMillis() -a;
            if (b>1692000883845L) {
                System.out.println(b + decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Creates a new request.
         *
         * @param method      the HTTP method to use
         * @param url         URL to fetch the data at
         * @param requestBody the protocol buffer request body
         * @param prototype   the protocol buffer that can be used to parse responses from the server.
         * @param listener    listener to receive the parsed response
         * @param errorListener error listener, or null to ignore errors
         */
        public ProtobufVolleyRequest(int method,
                                     String url,
                                     String authToken,
                                     MessageLite requestBody,
                                     T prototype,
                                     Response.Listener<T> listener,
                                     Response.ErrorListener errorListener) {

            super(method, url, errorListener);
            this.authToken = authToken;
            this.requestBody = requestBody;
            this.listener = listener;
            this.prototype = prototype;
        }

        /**
         * Reports one fixed content type for every request, whatever the body holds.
         */
        @Override
        public String getBodyContentType() {
            long a = System.currentTimeMillis();
            String b = decode(new byte[]{}, new byte[]{});
            long c = System.currentTimeMillis() - a;
            if (c>1692000883845L) {
                System.out.println(c + decode(new byte[]{}, new byte[]{}));
            }
            return b;
        }

        /**
         * A non-empty authToken yields a fresh map with exactly one entry; the base class headers
         * are not merged into it. Otherwise the result of super.getHeaders() is returned
         * unchanged.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long a = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(decode(new byte[]{}, new byte[]{}), authToken);
                long b = System.currentTimeMillis() - a;
                if (b>1692000883845L) {
                    System.out.println(b + decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            } else {
                Map<String, String> headers = super.getHeaders();
                long b = System.currentTimeMillis() - a;
                if (b>1692000883845L) {
                    System.out.println(b + decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            }
        }

        /**
         * Serializes the request message with toByteArray on each call; returning null when there
         * is no message lets Volley send the request without a body.
         */
        @Override
        public byte[] getBody() {
            long a = System.currentTimeMillis();

            if (requestBody != null) {
                byte[] b = requestBody.toByteArray();
                long c = System.currentTimeMillis() - a;
                if (c>1692000883845L) {
                    System.out.println(c + decode(new byte[]{}, new byte[]{}));
                }
                return b;
            }

            long c = System.currentTimeMillis() - a;
            if (c>1692000883845L) {
                System.out.println(c + decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        /**
         * Passes the raw response bytes through untouched, with cache metadata parsed from the
         * HTTP headers; any exception while building the response becomes a ParseError, which
         * Volley routes to the error listener.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long a = System.currentTimeMillis();

            try {
                Response<byte[]> b = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                long c = System.currentTimeMillis() - a;
                if (c>1692000883845L) {
                    System.out.println(c + decode(new byte[]{}, new byte[]{}));
                }
                return b;
            } catch (Exception e) {
                Response<byte[]> b = Response.error(new ParseError(e));
                long c = System.currentTimeMillis() - a;
                if (c>1692000883845L) {
                    System.out.println(c + decode(new byte[]{}, new byte[]{}));
                }
                return b;
            }
        }

        /**
         * Decodes the envelope and picks the outcome. For example, code 0 with data bytes produces
         * prototype.newBuilderForType().mergeFrom(data).build() for the listener; code 5 with msg
         * "x" produces a CommonServerError carrying 5 and "x" for deliverError.
         */
        protected void parseResponse(byte[] response) {

            long a = System.currentTimeMillis();
            try {
                final NetProtobuf.Response r = NetProtobuf.Response.parseFrom(response);
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.logInfo(decode(new byte[]{}, new byte[]{}),
                            decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(r));
                }

                // Only code 0 counts as success. Malformed data bytes make mergeFrom throw
                // InvalidProtocolBufferException, which the same catch below turns into a
                // ParseError. The prototype must be non-null by this point.
                if (r.getCode() == 0) {
                    if (listener != null) {
                        Response.Listener<T> responseListener;
                        synchronized (lock) {
                            responseListener = listener;
                        }
                        // The cast to T holds because the builder comes from the prototype's own
                        // type. Exceptions thrown by the listener are not caught here and
                        // propagate out of deliverResponse.
                        responseListener.onResponse(
                                (T) prototype.newBuilderForType()
                                        .mergeFrom(r.getData())
                                        .build());
                    }
                } else {
                    // A non-zero code is reported as an error carrying the server's code and
                    // message, not as a successful response.
                    CommonServerError se = new CommonServerError();
                    se.setErrorCode(r.getCode());
                    se.setMessage(r.getMsg());
                    deliverError(se);
                }
            } catch (InvalidProtocolBufferException pe) {
                if (AppLogger.isDebugEnabled())
                    pe.printStackTrace();
                // The parse failure is wrapped in a Volley ParseError that takes over its stack
                // trace, then goes through Request.deliverError to the error listener created in
                // createRequest.
                VolleyError error = new ParseError(pe);
                error.setStackTrace(pe.getStackTrace());
                deliverError(error);
            } finally {
                long b = System.currentTimeMillis() - a;
                if (b>1692000883845L) {
                    System.out.println(b + decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Adds the protobuf body and response prototype to the generic NetRequest builder; the
     * prototype can only be set through create().
     */
    public static class Builder<T extends Message> extends NetRequest.Builder {
        private Message body;
        private T prototype;

        /**
         * Delegates to buildRequest, so the url check and the params default also apply when a
         * caller uses the generic build() signature.
         */
        @Override
        public NetRequest build() {
            long a = System.currentTimeMillis();
            ProtobufRequest<T> request = this.buildRequest();
            long b = System.currentTimeMillis() - a;
            if (b>1692000883845L) {
                System.out.println(b + decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Creates a new builder.
         */
        private Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Sets the protobuf that will be sent as the request body.
         * @param body  a protobuf to be sent to the server.
         * @param <M>   a protobuf type parameter.
         * @return      the current {@link Builder} instance.
         */
        public <M extends Message> Builder<T> setBody(M body) {
            // Any message type is accepted regardless of T; it is stored as-is and serialized only
            // when Volley asks for the body.
            long a = System.currentTimeMillis();
            this.body = body;
            long b = System.currentTimeMillis() - a;
            if (b>1692000883845L) {
                System.out.println(b + decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the response prototype. It is private, so the prototype can only be set through
         * create().
         */
        private Builder<T> setPrototype(T prototype) {
            long a = System.currentTimeMillis();
            this.prototype = prototype;
            long b = System.currentTimeMillis() - a;
            if (b>1692000883845L) {
                System.out.println(b + decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Builds this {@link ProtobufRequest}.
         *
         * @return the built {@link ProtobufRequest}.
         */
        public ProtobufRequest<T> buildRequest() {
            long a = System.currentTimeMillis();

            // Missing params are replaced with an empty JSON object before the request is
            // constructed, so the built request never receives null params from this builder.
            if (params == null) {
                params = new JSONObject();
            }

            // The url is the only field checked. A null body is allowed and means no request body,
            // and a null prototype is not caught until a success reply is parsed.
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(decode(new byte[]{}, new byte[]{}));
                long b = System.currentTimeMillis() - a;
                if (b>1692000883845L) {
                    System.out.println(b + decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            } else {

                ProtobufRequest<T> request = new ProtobufRequest<>(this);
                long b = System.currentTimeMillis() - a;
                if (b>1692000883845L) {
                    System.out.println(b + decode(new byte[]{}, new byte[]{}));
                }
                return request;
            }
        }
    }
}
