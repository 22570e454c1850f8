package com.syvetor.business.net.webviewcache;

/** Holds the web pages' resource cache, set up once at start-up; its folders are made then. */
public class WebViewCacheManager {
    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();
    private MyWebViewCacheInterceptor interceptor;

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(MyWebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
        interceptor.cachePath.mkdirs();
        interceptor.dynamicCachePath.mkdirs();
    }
}
