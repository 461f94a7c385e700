/*
 * Holds a deleted-comment row's views, bound once in the constructor, and hands its indent view,
 * last line and end line to code that works through IndentedViewHolder.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.layout.CommentIndentView;

/** A deleted comment row (deleted_comment_list_item). */
public final class DeletedCommentViewHolder extends RecyclerView.ViewHolder implements IndentedViewHolder {
    public final DeletedCommentBinding binding;

    public DeletedCommentViewHolder(View view) {
        super(view);
        binding = DeletedCommentBinding.bind(view);
    }

    @Override
    public final CommentIndentView getIndentView() {
        return binding.indentView;
    }

    @Override
    public final View getLastLineView() {
        return binding.lastLine;
    }

    @Override
    public final View getSpecialLineView() {
        // The special line this row reports is its end line view.
        return binding.endLine;
    }
}
