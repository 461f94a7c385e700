// Stands in for a bundled library's cache entry, the values of CacheStore.entries (ConditionalCacheRemover only casts
// to it): no members are called.
package unnamed;

public class CacheEntry {
}
