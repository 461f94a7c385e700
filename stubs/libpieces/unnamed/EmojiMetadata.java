// Stands in for a bundled library's internal type, which DispatchingTask names: only the members called.
package unnamed;

public class EmojiMetadata {
    public Object items;
    public Object state;
    public Object limit;
    public String label;
    public EmojiMetadata(Object a0, Object a1) {}
    public EmojiMetadata() {}
}
