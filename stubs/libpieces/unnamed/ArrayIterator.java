// Stands in for a bundled library's iterator over a flat array of alternating keys and values (a persistent hash map's
// node iterator under another name), which ArrayMapIterator extends: only the members called.
package unnamed;

public abstract class ArrayIterator {
    /** The keys and values, alternating. */
    public Object[] array;
    /** Where the next key stands in the array. */
    public int index;

    public abstract Object next();
}
