// Stands in for a bundled library's Glide internals, which ResultFuture names: only the members called.
package unnamed;

public class DiskCache {
    public int valueCount;
    public java.io.File directory;
    public static void completeEdit(Object a0, Object a1, boolean a2) {}
}
