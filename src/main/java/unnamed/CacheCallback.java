package unnamed;

/** A listener of the valid ad caches (ValidCacheManager); nothing in the tree calls one. */
public interface CacheCallback<T> {
}
