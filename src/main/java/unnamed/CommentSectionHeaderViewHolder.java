/*
 * Holds a comment section header row and its binding, made once per holder.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CommentSectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final CommentSectionHeaderBinding binding;

    public CommentSectionHeaderViewHolder(View view) {
        super(view);
        binding = CommentSectionHeaderBinding.bind(view);
    }
}
