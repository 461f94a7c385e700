/*
 * Builds a scope string from a set of KeyValue pairs and keeps it together with the
 * ChipGroupCheckListener callback.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class ScopeRequest {
    public final String scopes;
    public final ChipGroupCheckListener source;

    public ScopeRequest(Set set, ChipGroupCheckListener callback) {
        this.scopes = joinScopes(set);
        this.source = callback;
    }

    /**
     * Each pair becomes key/value, separated by single spaces with none trailing, in set iteration
     * order: pairs (a, b) and (c, d) give "a/b c/d".
     */
    public static String joinScopes(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            KeyValue pair = (KeyValue) it.next();
            sb.append(pair.key);
            sb.append('/');
            sb.append(pair.value);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
