/*
 * Wraps a collapsed comment row and passes its indent view and two line views to thread-line
 * drawing through IndentedViewHolder, with the binding made once per holder.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.layout.CommentIndentView;

/** A collapsed comment row (collapsed_comment_list_item). */
public final class CollapsedCommentViewHolder extends RecyclerView.ViewHolder implements IndentedViewHolder {
    public final CollapsedCommentBinding binding;

    public CollapsedCommentViewHolder(View view) {
        super(view);
        binding = CollapsedCommentBinding.bind(view);
    }

    @Override
    public final CommentIndentView getIndentView() {
        return binding.indentView;
    }

    @Override
    public final View getLastLineView() {
        return binding.lastLine;
    }

    /**
     * The row's end line serves as its special line.
     */
    @Override
    public final View getSpecialLineView() {
        return binding.endLine;
    }
}
