/*
 * Holds three lazily created Volley request queues, each backed by an OkHttp client that carries
 * the Stetho network interceptor. The synchronized getters create a queue on the first call and
 * return the same instance afterwards. getMainQueue uses the default Volley setup. The other two
 * go through newQueue, which sets an explicit thread count, a disk cache and serial delivery, then
 * starts the queue.
 */
package com.syvetor.business.net;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.OkHttpStack;
import unnamed.DebugFlags;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

/**
 * 网络请求队列管理器
 * <p>
 * 该类管理应用的网络请求队列。
 * 提供了多个请求队列实例以支持不同的网络请求场景：
 * - 主队列：用于常规网络请求
 * - 并行队列：线程数至少为6
 * - 有限队列：线程数至多为4
 * </p>
 */
public class RequestQueues {
    /** 主请求队列 */
    private static RequestQueue mainQueue;
    /** 并行请求队列 */
    private static RequestQueue parallelQueue;
    /** 有限请求队列 */
    private static RequestQueue limitedQueue;

    private RequestQueues() {}

    /**
     * 获取主请求队列
     * <p>
     * 如果队列不存在，则创建新的队列。
     * </p>
     *
     * @param context 应用上下文
     * @return 主请求队列实例
     */
    public static synchronized RequestQueue getMainQueue(Context context) {
        // Volley.newRequestQueue starts the queue itself, so no start() call is needed here. The
        // context passed on later calls is ignored.
        if (mainQueue == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            mainQueue = Volley.newRequestQueue(context, new OkHttpStack(client));
        }
        return mainQueue;
    }

    /**
     * 获取并行请求队列
     * <p>
     * 线程数取6与（核心数-1）中的较大值。
     * </p>
     *
     * @param context 应用上下文
     * @return 并行请求队列实例
     */
    public static synchronized RequestQueue getParallelQueue(Context context) {
        // The core count is read on every call but used only when the queue is first created. For
        // example, 8 cores gives max(6, 7) = 7 threads, and 4 cores gives 6.
        int cloreSize = Runtime.getRuntime().availableProcessors();
        if (parallelQueue == null) {
            parallelQueue = newQueue(context, Math.max(6, cloreSize - 1));
        }
        return parallelQueue;
    }

    /**
     * 获取有限请求队列
     * <p>
     * 线程数取4与（核心数-1）中的较小值，至少为1。
     * </p>
     *
     * @return 有限请求队列实例
     */
    public static synchronized RequestQueue getLimitedQueue() {
        int cloreSize = Runtime.getRuntime().availableProcessors();
        if (limitedQueue == null) {
            Application application = AppHelper.getApplication();
            // Uses the Application from AppHelper, so no caller context is held. For example, 8
            // cores gives min(4, 7) = 4 threads, 2 cores gives 1, and 1 core gives min(4, 0) = 0,
            // which the outer max raises to 1.
            limitedQueue = newQueue(application, Math.max(1, Math.min(4, cloreSize - 1)));
        }
        return limitedQueue;
    }

    /**
     * 创建新的请求队列
     * <p>
     * 创建一个新的RequestQueue实例，使用磁盘缓存并设置指定的线程数，创建后立即启动。
     * </p>
     *
     * @param context 应用上下文
     * @param cloreSize 网络调度线程数
     * @return 新创建的请求队列
     */
    public static RequestQueue newQueue(Context context, int cloreSize) {
        // The disk cache lives in a fixed subdirectory of the context cache directory, so every
        // queue made here shares that directory.
        File cacheDir = new File(context.getCacheDir(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor());
        DebugFlags.isDebug();
        OkHttpClient client = builder.build();
        OkHttpStack stack = new OkHttpStack(client);
        BasicNetwork network = new BasicNetwork(stack);
        // Responses are delivered through AsyncTask.SERIAL_EXECUTOR, one at a time on a background
        // thread, instead of through the main-thread delivery Volley uses by default.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, cloreSize,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        // start() launches the cache and network dispatcher threads; without it, queued requests
        // would never run.
        requestQueue.start();
        return requestQueue;
    }
}
