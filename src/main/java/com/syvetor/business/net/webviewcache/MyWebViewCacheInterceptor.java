package com.syvetor.business.net.webviewcache;

import android.content.Context;

import java.io.File;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.a;

/**
 * The settings of the web pages' resource cache (after CacheWebView's interceptor): where files are kept, how much,
 * how long the network may take, how the cache is used and which file kinds it keeps. Made by its Builder and
 * installed by {@link WebViewCacheManager}.
 */
public class MyWebViewCacheInterceptor {
    final File cachePath;
    final File dynamicCachePath;
    final long cacheSize;
    final long connectTimeout;
    final long readTimeout;
    final CacheType cacheType;
    final a extensionConfig;
    final boolean debug;

    private MyWebViewCacheInterceptor(Builder builder) {
        cachePath = builder.cachePath;
        dynamicCachePath = builder.dynamicCachePath;
        cacheSize = builder.cacheSize;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        cacheType = builder.cacheType;
        extensionConfig = builder.extensionConfig;
        debug = builder.debug;
    }

    public static class Builder {
        private File cachePath;
        private File dynamicCachePath;
        private long cacheSize;
        private long connectTimeout;
        private long readTimeout;
        private CacheType cacheType;
        private a extensionConfig;
        private boolean debug;

        public Builder(Context context) {
            cachePath = context.getCacheDir();
            dynamicCachePath = context.getCacheDir();
        }

        public Builder setCachePath(File file) {
            cachePath = file;
            return this;
        }

        public Builder setDynamicCachePath(File file) {
            dynamicCachePath = file;
            return this;
        }

        public Builder setCacheSize(long size) {
            cacheSize = size;
            return this;
        }

        /** In seconds. */
        public Builder setConnectTimeout(long seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** In seconds. */
        public Builder setReadTimeout(long seconds) {
            readTimeout = seconds;
            return this;
        }

        public Builder setCacheType(CacheType type) {
            cacheType = type;
            return this;
        }

        public Builder setExtensionConfig(a config) {
            extensionConfig = config;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        MyWebViewCacheInterceptor build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
