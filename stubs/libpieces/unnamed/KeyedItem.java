// Stands in for a bundled library's keyed base class that KeyHolder extends: only the members called.
package unnamed;

public abstract class KeyedItem {
    /** The key this item stands for. */
    public abstract Bundle2 getKey();
}
