// Stands in for a bundled library's holder of a keyed cache, which ConditionalCacheRemover reads: only the members called.
package unnamed;

public class CacheHolder {
    /** The cache (a CacheStore). */
    public Object cache;
}
