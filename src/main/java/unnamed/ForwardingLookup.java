/*
 * Implements Lookup by passing each of its four calls unchanged to the wrapped LookupDelegate and
 * returning whatever the delegate returns. The delegate and the scope are fixed at construction.
 */
package unnamed;

import java.util.Map;

public final class ForwardingLookup implements Lookup {
    public final LookupDelegate delegate;
    public final ConditionalCacheRemover scope;

    public ForwardingLookup(LookupDelegate delegate, ConditionalCacheRemover scope) {
        this.delegate = delegate;
        this.scope = scope;
    }

    @Override
    public final LookupResult lookup(String owner, ValueSource2 defaultValue) {
        // No caching or defaulting here: the delegate alone decides how defaultValue is used.
        return delegate.lookup(owner, defaultValue);
    }

    @Override
    public final boolean contains(Object o) {
        return delegate.contains(o);
    }

    @Override
    public final Map asMap() {
        return delegate.asMap();
    }

    @Override
    public final Object get(String key) {
        return delegate.get(key);
    }
}
