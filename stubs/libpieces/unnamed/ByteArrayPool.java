// Stands in for a bundled library's Glide internals, which ResultFuture names: only the members called.
package unnamed;

public class ByteArrayPool {
    public ByteArrayPool(int a0) {}
}
