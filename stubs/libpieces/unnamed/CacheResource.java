// Stands in for the bundled Glide EngineResource (renamed CacheResource): a loaded resource that says whether it may be kept in the memory cache.
package unnamed;

public abstract class CacheResource {
    public final boolean cacheable;

    public CacheResource(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
