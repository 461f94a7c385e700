// Stands in for a bundled library's metadata holder (also named as transition value storage, a response and a loader factory by other files), which DispatchingTask names: only the members called.
package unnamed;

public class EmojiMetadata {
    public Object items;
    public Object state;
    public Object limit;
    public String label;
    public Object viewValues;
    public Object itemIdValues;
    public Object idValues;
    public Object nameValues;
    public Object response;
    public EmojiMetadata(Object a0, Object a1) {}
    public String getText() { return null; }
    public Object build(Object a0, Object a1) { return null; }
}
