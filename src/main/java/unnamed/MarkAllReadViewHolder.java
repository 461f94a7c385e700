package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The inbox's mark-all-read row (mark_all_read_header): first the card, second its title. */
public final class MarkAllReadViewHolder extends RecyclerView.ViewHolder {
    /**
     * Not set by the constructor; null until assigned after creation.
     */
    public ViewBindingHolder binding;

    public MarkAllReadViewHolder(View view) {
        super(view);
    }
}
