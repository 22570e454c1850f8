// Stand-in for CacheWebView (ren.yale.android.cachewebviewlib), not served by any registry: how the web cache is used.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    FORCE
}
