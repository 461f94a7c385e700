// Stands in for a bundled library's Glide internals, which ResultHolder names: only the members called.
package unnamed;

public class ArrayPool {
    /**
     * Null here; Glide returns an array.
     */
    public Object get(int a0, Object a1) { return null; }
    public void put(byte[] a0) {}
}
