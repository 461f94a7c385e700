/*
 * Zero-argument callback: when built with removeEntry true, it removes the entry for key from the
 * holder's cache while holding the cache's lock, and otherwise does nothing. Either way it returns
 * Unit, and a removed entry is discarded.
 */
package unnamed;

import kotlin.Unit;

public final class ConditionalCacheRemover extends LambdaBase implements ValueSource2 {

    public final boolean removeEntry;

    public final String key;

    public final CacheHolder cacheHolder;

    public ConditionalCacheRemover(boolean removeEntry, CacheHolder cacheHolder, String key) {
        super(0);
        this.removeEntry = removeEntry;
        this.cacheHolder = cacheHolder;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        if (this.removeEntry) {
            CacheHolder holder = this.cacheHolder;
            String entryKey = this.key;
            CacheStore cache = (CacheStore) holder.cache;

            synchronized (cache.lock) {
                CacheEntry removed = (CacheEntry) cache.entries.remove(entryKey);
            }
        }

        return Unit.INSTANCE;
    }
}
