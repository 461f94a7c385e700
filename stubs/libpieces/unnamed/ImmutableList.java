// Stands in for the bundled Guava ImmutableList (renamed ImmutableList, isPartialView obfuscated to k): a read-only list.
package unnamed;

import java.util.AbstractList;

public abstract class ImmutableList extends AbstractList {
    /** Whether the list is a view of part of a larger array. */
    public abstract boolean k();
}
