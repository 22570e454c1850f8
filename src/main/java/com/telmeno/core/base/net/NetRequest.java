/*
 * Wraps one volley request. A Builder collects the URL, the method, an optional JSON body, a retry
 * policy and the listeners. build() copies them into a NetRequest, and request() turns them into a
 * volley request on the builder's queue. Whether a body was given decides the request kind, and so
 * the type the success listener must accept.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.syvetor.business.net.RequestQueues;

import org.json.JSONObject;

/**
 * A core request made with {@link Builder}: a JSON body answers with a JSONObject, no body with the plain text.
 * Subclasses (protobuf) make their own volley request in {@link #createRequest}.
 */
public class NetRequest<B extends NetRequest, T> {

    protected int requestFlag;
    protected int requestMethod;
    protected String requestUrl;
    protected JSONObject params;
    protected RetryPolicy retryPolicy;
    protected Response.Listener<T> responseListener;
    protected Response.ErrorListener errorListener;
    private final RequestQueue requestQueue;

    protected NetRequest(Builder builder) {
        requestMethod = builder.method;
        requestUrl = builder.url;
        params = builder.params;
        retryPolicy = builder.retryPolicy;
        responseListener = builder.listener;
        errorListener = builder.errorListener;
        requestQueue = builder.queue;
    }

    public static Builder builder(Context context) {
        return new Builder(context, RequestQueues.getMainQueue(context));
    }

    /** Makes the volley request; the first argument is an auth header (no caller gives one: null). */
    @SuppressWarnings("unchecked")
    protected Request<?> createRequest(String authHeader, JSONObject params) {
        // With a body, the answer is parsed as a JSONObject; without one, it arrives as a String.
        // The listener is cast unchecked, so a listener of the wrong type fails only when the
        // answer is delivered.
        Request<?> request = params != null
                ? new JsonObjectRequest(requestMethod, requestUrl, params,
                (Response.Listener<JSONObject>) responseListener, errorListener)
                : new StringRequest(requestMethod, requestUrl, (Response.Listener<String>) responseListener, errorListener);
        // Without a policy, volley's own default retry stays.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    public void request() {
        // Each call builds and queues a new volley request, so calling twice sends the request
        // twice.
        requestQueue.add(createRequest(null, params));
    }

    public static class Builder {
        protected RequestQueue queue;
        protected String url;
        protected JSONObject params;
        /**
         * GET is used unless method() is called.
         */
        protected int method = Request.Method.GET;
        protected RetryPolicy retryPolicy;
        protected Response.Listener listener;
        protected Response.ErrorListener errorListener;

        /** The context isn't needed: the queue is given. */
        public Builder(Context context, RequestQueue queue) {
            // requests built here are added to this queue; builder(context) passes the main queue
            // from RequestQueues.
            this.queue = queue;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder json(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder success(Response.Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
