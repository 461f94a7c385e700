// Stands in for a bundled library's registry of saved values by key (Compose's saveable state registry under another
// name), which ForwardingLookup implements: only the members called.
package unnamed;

import java.util.Map;

public interface Lookup {
    /** Registers the provider of the value saved under the key; the result unregisters it. */
    LookupResult lookup(String key, ValueSource2 valueProvider);

    /** Whether the value can be saved. */
    boolean contains(Object value);

    /** Saves the values of all providers, by key. */
    Map asMap();

    /** Takes the value restored under the key, if any. */
    Object get(String key);
}
