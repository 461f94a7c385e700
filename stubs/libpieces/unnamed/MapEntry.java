// Stands in for a bundled library's map entry, which ArrayMapIterator makes of a key and its value: only the members
// called.
package unnamed;

public class MapEntry {
    public final int kind;
    public final Object key;
    public final Object value;

    public MapEntry(int kind, Object key, Object value) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }
}
