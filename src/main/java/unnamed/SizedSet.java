/*
 * Abstract set whose size() returns count(), so subclasses supply the count instead of overriding
 * size.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet extends AbstractSet implements Set, MappedMarker {
    @Override // java.util.AbstractCollection
    public final int size() {
        return count();
    }

    public abstract int count();
}
