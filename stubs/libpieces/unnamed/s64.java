// Stands in for the bundled Guava ImmutableList as obfuscated in its copy (s64): a read-only list over an internal array (c), its start (e) and end (h), copied out by j.
package unnamed;

import java.util.AbstractList;

public abstract class s64 extends AbstractList {
    public s64(int kind) {
    }

    /** The internal array. */
    public abstract Object[] c();

    /** Where the elements start in the internal array. */
    public abstract int e();

    /** Where the elements end in the internal array. */
    public abstract int h();

    /** Copies the elements into dst from index 0; gives how many. */
    public abstract int j(Object[] dst);
}
