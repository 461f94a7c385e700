package unnamed;

import java.util.Set;

/** Stands in for the component library's lazy set of provided values and the providers not yet resolved. */
public final class DeferredSet {
    public Set values;
    public Set pendingProviders;
}
