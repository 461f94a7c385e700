package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter that loads its rows page by page (ConversationAdapter is one). Only its type is
 * used so far: BaseRecyclerFragment hands a paging adapter to VisibilityToggler as such.
 */
public abstract class PageLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
