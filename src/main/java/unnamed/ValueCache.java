/*
 * Keeps per-key CacheEntry records in a Cache and hands out a ComposableLambda for each, built
 * lazily around a CacheFactory. getOrCreate reuses an entry only when its hash and arg still
 * match, and otherwise replaces it with a fresh entry. getIfPresent returns a stored entry's arg,
 * and on a miss evicts the key from the owner's bucket.
 */
package unnamed;

public final class ValueCache {
	public final CacheStore store;
	public final CacheOwner owner;
	public final Cache entries;

	public ValueCache(final CacheStore cacheStore, final CacheOwner cacheOwner) {
		super();
		this.store = cacheStore;
		this.owner = cacheOwner;
		this.entries = new Cache();
	}

	public final CacheValue getOrCreate(final int hash, final Object key, final Object arg) {
		final Cache _this = this.entries;
		CacheEntry entry = (CacheEntry)_this.get(key);
		// A stale entry, with a different hash or an unequal arg, is overwritten by the put below
		// rather than updated.
		if(entry != null && entry.hash == hash && (ConfigLoader.equal(entry.arg, arg))) {
			ComposableLambda value_arg = entry.value;
			if(value_arg == null) {
				final CacheFactory call0 = new CacheFactory(3, entry.owner, entry);
				value_arg = new ComposableLambda(818252804, true, call0);
				entry.value = value_arg;
			}
			return value_arg;
		}
		final CacheEntry created = new CacheEntry(this, hash, key, arg);
		_this.put(key, created);
		final ComposableLambda value = created.value;
		if(value == null) {
			final CacheFactory factory = new CacheFactory(3, this, created);
			return created.value = new ComposableLambda(818252804, true, factory);
		}
		return value;
	}

	public final Object getIfPresent(final Object key) {
		if(key != null) {
			final CacheEntry entry = (CacheEntry)this.entries.get(key);
			if(entry != null) {
				return entry.arg;
			}
			final CacheBucket bucket = (CacheBucket)this.owner.getBucket();
			final int index = bucket.index.indexOf(key);
			if(index != -1) {
				bucket.evict(index);
			}
		}
		return null;
	}
}
