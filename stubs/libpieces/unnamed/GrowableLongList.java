// Stands in for a bundled library's Compose snapshot observer internals, which ResultHolder names: only the members called.
package unnamed;

public class GrowableLongList {
    public int _size;
    public long[] values;
    public GrowableLongList(int a0) {}
    public GrowableLongList() {}
}
