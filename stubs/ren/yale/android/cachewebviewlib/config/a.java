// Stand-in for CacheWebView (ren.yale.android.cachewebviewlib), not served by any registry: the cache's extension
// config under the obfuscated name the app calls; e(String) adds a file extension to cache, contains(String) asks for one.
package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Set;

public class a {
    private final Set<String> extensions = new HashSet<>();

    public void e(String extension) {
        extensions.add(extension);
    }

    public boolean contains(String extension) {
        return extensions.contains(extension);
    }
}
