package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the app-server clients: each names the API path it serves and sends its requests on the main queue.
 */
public abstract class BaseNetController {
    protected Context context;
    protected RequestQueue requestQueue;

    protected BaseNetController(Context context) {
        this.context = context;
        this.requestQueue = RequestQueues.getMainQueue(context);
    }

    protected abstract String getApiPath();
}
