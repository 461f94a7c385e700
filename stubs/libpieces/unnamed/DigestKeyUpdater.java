// Stands in for a bundled library's option cache-key updater (Glide's Option.CacheKeyUpdater under another form), which ByteBufferReader implements: only the members called.
package unnamed;

import java.security.MessageDigest;

public interface DigestKeyUpdater {
    /** Adds the option's key bytes and value to the cache key digest. */
    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
