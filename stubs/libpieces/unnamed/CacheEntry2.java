// Stands in for a bundled library's Glide internals, which ResultFuture names: only the members called.
package unnamed;

public class CacheEntry2 {
    public boolean readable;
    public Object currentEditor;
    public java.io.File getDirtyFile(int a0) { return null; }
}
