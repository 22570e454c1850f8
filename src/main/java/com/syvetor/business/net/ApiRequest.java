package com.syvetor.business.net;

import com.android.volley.Request;

/** Handle of a request sent by the app's clients; a page cancels it when it goes away. */
public class ApiRequest {
    private final Request<?> request;

    private ApiRequest(Request<?> request) {
        this.request = request;
    }

    public static ApiRequest of(Request<?> request) {
        return new ApiRequest(request);
    }

    public static void cancel(ApiRequest apiRequest) {
        if (apiRequest != null) {
            apiRequest.request.cancel();
        }
    }
}
