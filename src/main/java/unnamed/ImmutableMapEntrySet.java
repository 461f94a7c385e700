/*
 * Immutable entry set view over an ImmutableMap. Iteration and array copying go through the
 * inherited delegateList, and asList wraps this set. The size is the value given to the
 * constructor, not one derived from the entries array.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableCollection {

    public final transient ImmutableMap map;

    public final transient Object[] entries;

    @Override
    public final int copyIntoArray(Object[] array) {
        return this.delegateList().copyIntoArray(array);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean contains(Object object) {
        // An entry matches only if its value is non-null and equals the map's value for its key.
        // For example, (k, v2) is false when k maps to v1, and (k, null) is always false.
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final ImmutableList asList() {
        return new ImmutableEntryList(this);
    }

    public final transient int size;

    @Override
    public final Iterator iterator() {
        return this.delegateList().listIterator(0);
    }

    public ImmutableMapEntrySet(ImmutableMap map, Object[] entries, int size) {
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

}
