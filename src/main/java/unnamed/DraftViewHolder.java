/*
 * Ties a drafts row to its binding, whose root becomes the holder's itemView so RecyclerView
 * recycles the whole row.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the drafts list.
 */
public final class DraftViewHolder extends RecyclerView.ViewHolder {
    public final DraftItemBinding binding;

    public DraftViewHolder(DraftItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
