/*
 * Mutable holder for a view holder and four int edge values, with no behavior.
 */
package unnamed;

public final class EdgeInsets {

    public RecyclerViewHolder holder;
    public int top;
    public int bottom;
    public int right;
    public int left;

}
