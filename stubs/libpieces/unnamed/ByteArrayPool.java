// Stands in for a bundled library's internal type, which ResultFuture names: only the members called.
package unnamed;

public class ByteArrayPool {
    public ByteArrayPool(int a0) {}
}
