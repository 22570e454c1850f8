package com.syvetor.business.net.webviewcache;

import android.content.Context;

import java.io.File;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.a;

/**
 * The settings of the web pages' resource cache (after CacheWebView's interceptor): where files are kept, how long
 * the network may take and which file kinds it keeps. Made by its Builder and installed by
 * {@link WebViewCacheManager}. The size, cache type and debug flag it is given are not used: the cache keeps every
 * file of a kind it keeps, and always reads from it first.
 */
public class MyWebViewCacheInterceptor {
    File cachePath;
    File dynamicCachePath;
    long connectTimeout;
    long readTimeout;
    a extensionConfig;

    private MyWebViewCacheInterceptor() {
    }

    public static class Builder {
        private final MyWebViewCacheInterceptor cache = new MyWebViewCacheInterceptor();

        public Builder(Context context) {
            cache.cachePath = context.getCacheDir();
            cache.dynamicCachePath = context.getCacheDir();
        }

        public Builder setCachePath(File file) {
            cache.cachePath = file;
            return this;
        }

        public Builder setDynamicCachePath(File file) {
            cache.dynamicCachePath = file;
            return this;
        }

        public Builder setCacheSize(long size) {
            return this;
        }

        /** In seconds. */
        public Builder setConnectTimeout(long seconds) {
            cache.connectTimeout = seconds;
            return this;
        }

        /** In seconds. */
        public Builder setReadTimeout(long seconds) {
            cache.readTimeout = seconds;
            return this;
        }

        public Builder setCacheType(CacheType type) {
            return this;
        }

        public Builder setExtensionConfig(a config) {
            cache.extensionConfig = config;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        MyWebViewCacheInterceptor build() {
            return cache;
        }
    }
}
