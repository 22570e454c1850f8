package com.telmeno.core.base.net;

import android.content.Context;

/**
 * The core's network base: a subclass names the service it calls, the host comes from {@link UrlUtils},
 * and requests are made with {@link NetRequest}.
 */
public abstract class BaseNetController {

    protected Context context;

    protected BaseNetController(Context context) {
        this.context = context;
    }

    /** The service (function) name that goes between the host and the path. */
    protected abstract String getServiceName();

    protected String getBaseUrl() {
        return UrlUtils.getHost();
    }

    protected String buildUrl(String path) {
        return UrlUtils.buildUrl(getBaseUrl(), getServiceName(), path);
    }

    protected NetRequest.Builder requestBuilder() {
        return NetRequest.builder(context);
    }
}
