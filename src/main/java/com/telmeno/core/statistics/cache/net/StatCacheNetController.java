package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.StatScheduler;
import unnamed.StatTracker;
import unnamed.StatUploader;

/**
 * The statistics' store and upload: tracked events go to the local store through {@link StatScheduler}, which hands
 * batches back to {@link #send}; a batch the server took is acknowledged to the store, which then drops its events.
 */
public class StatCacheNetController extends BaseNetController implements StatTracker, StatUploader {
    private static final String TAG = "StatCacheNetController";
    private static final String SERVICE_NAME = "statistics/";

    private final StatScheduler scheduler;

    public StatCacheNetController(Context context) {
        super(context);
        scheduler = new StatScheduler(this);
    }

    @Override
    protected String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public void track(String event, JSONObject content) {
        scheduler.track(event, content);
    }

    @Override
    public void flush() {
        scheduler.flush();
    }

    @Override
    public void send(JSONObject batch) {
        requestBuilder()
                .url(buildUrl(""))
                .json(batch)
                .method(Request.Method.POST)
                .success((Response.Listener<JSONObject>) response -> scheduler.enqueue(batch))
                .fail((Response.ErrorListener) error -> AppLogger.logError(TAG, "upload failed: " + error))
                .build()
                .request();
    }
}
