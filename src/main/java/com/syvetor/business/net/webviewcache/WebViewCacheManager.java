package com.syvetor.business.net.webviewcache;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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

    /** A page's GET request through the cache, as {@link #interceptRequest(String)}. */
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (!"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return interceptRequest(request.getUrl().toString());
    }

    /**
     * A page's resource of a kind the cache keeps (by file extension), from the cache folder, where a miss fetches
     * it first; null (the web view loads it itself) before the cache is set up, for other kinds, or when the fetch
     * fails.
     */
    public WebResourceResponse interceptRequest(String url) {
        MyWebViewCacheInterceptor cache = interceptor;
        if (cache == null || url == null || !url.startsWith("http")) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!cache.extensionConfig.contains(extension)) {
            return null;
        }
        File file = new File(cache.cachePath, Integer.toHexString(url.hashCode()));
        try {
            if (!file.exists()) {
                fetch(cache, url, file);
            }
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return new WebResourceResponse(mimeType, null, new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    private static void fetch(MyWebViewCacheInterceptor cache, String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout((int) cache.connectTimeout * 1000);
        connection.setReadTimeout((int) cache.readTimeout * 1000);
        File temp = File.createTempFile("dl-" + file.getName() + "-", ".tmp", file.getParentFile());
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            if (!file.exists()) {
                throw new IOException("Could not store " + url);
            }
        }
    }
}
