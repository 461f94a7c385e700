// Stands in for a bundled library's keyed cache, whose entries ConditionalCacheRemover removes under its lock: only the
// members called.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class CacheStore {
    /** Held while the entries change. */
    public final Object lock = new Object();
    /** The entries by key (CacheEntry values). */
    public final Map entries = new LinkedHashMap();
}
