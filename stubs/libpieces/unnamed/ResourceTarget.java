// Stands in for a bundled library's Glide internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class ResourceTarget {
    public void release() {}
}
