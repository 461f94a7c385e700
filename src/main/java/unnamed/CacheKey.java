/*
 * A mutable lookup key made of a size and an array class, whose equality and hash depend only on
 * those two fields; release hands the key back to the factory it was built with so it can be
 * reused.
 */
package unnamed;

public final class CacheKey implements Poolable {
    public int size;
    public Class arrayClass;
    public final DelegateFactory pool;

    public CacheKey(DelegateFactory delegateFactory) {
        this.pool = delegateFactory;
    }

    @Override // unnamed.Poolable
    public final void release() {
        this.pool.recycle(this);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey) obj;
            if (this.size == cacheKey.size && this.arrayClass == cacheKey.arrayClass) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // For example, size 4 with a null class hashes to 4 * 31 + 0 = 124.
        int i = this.size * 31;
        Class cls = this.arrayClass;
        return i + (cls != null ? cls.hashCode() : 0);
    }

    public final String toString() {
        return "Key{size=" + this.size + "array=" + this.arrayClass + "}";
    }
}
