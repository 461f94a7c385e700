package unnamed;

/** Stands in for RecyclerView's LayoutParams as RecyclerItemDecoration reads it: the layout params that carry the item's holder. */
public class ItemLayoutParams extends android.view.ViewGroup.MarginLayoutParams {
    public Object holder;

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
