/*
 * Plain holder of four integer edges and a RecyclerViewHolder reference, with no behavior.
 */
package unnamed;

public final class LayoutState2 {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public RecyclerViewHolder bounds;
}
