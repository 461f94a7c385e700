// Stands in for a bundled library's internal type, which CollectionUtils names: only the members called.
package unnamed;

public class ItemSequence {
    public java.util.Iterator iterator() { return null; }
}
