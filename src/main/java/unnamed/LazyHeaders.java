/*
 * Wraps a map from header name to a list of HeaderValue and flattens it on demand into a read-only
 * map from name to one comma-joined string. The flattened map is built at most once through
 * double-checked locking on a volatile field, while equals, hashCode and toString use only the raw
 * map.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LazyHeaders implements HeaderSource {
    /**
     * Null until the first getHeaders call; volatile so a thread that sees it set also sees the
     * fully built map.
     */
    public volatile Map cachedHeaders;
    public final Map headers;

    public LazyHeaders(Map map) {
        this.headers = Collections.unmodifiableMap(map);
    }

    @Override // unnamed.HeaderSource
    public final Map getHeaders() {
        if (this.cachedHeaders == null) {
            synchronized (this) {
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(buildHeaderMap());
                }
            }
        }
        return this.cachedHeaders;
    }

    public final HashMap buildHeaderMap() {
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            List list = (List) entry.getValue();
            StringBuilder sb = new StringBuilder();
            int size = list.size();
            // Empty values are skipped, but the comma depends on position, not on later values:
            // ["a","b"] gives "a,b" while ["a",""] gives "a,".
            for (int i = 0; i < size; i++) {
                String value = ((HeaderValue) list.get(i)).value;
                if (!TextUtils.isEmpty(value)) {
                    sb.append(value);
                    if (i != list.size() - 1) {
                        sb.append(',');
                    }
                }
            }
            String sb2 = sb.toString();
            // A name whose values are all empty is left out of the result.
            if (!TextUtils.isEmpty(sb2)) {
                hashMap.put((String) entry.getKey(), sb2);
            }
        }
        return hashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LazyHeaders)) {
            return false;
        }
        return this.headers.equals(((LazyHeaders) obj).headers);
    }

    @Override
    public final int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public final String toString() {
        return "LazyHeaders{headers=" + this.headers + '}';
    }
}
