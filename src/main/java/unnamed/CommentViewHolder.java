/*
 * Holds a comment row's binding and a table renderer for its body, reused across binds while it
 * still refers to the current body text. Its indent and line views serve thread-line drawing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.layout.CommentIndentView;

/** A comment row (comment_list_item); the body's tables are drawn by one renderer per row. */
public final class CommentViewHolder extends RecyclerView.ViewHolder implements IndentedViewHolder {
    public CommentBinding binding;
    private HtmlTableRenderer tableRenderer;

    public CommentViewHolder(View view) {
        super(view);
        binding = CommentBinding.bindComment(view);
    }

    /**
     * A new renderer is made when none exists yet, or when the view it refers to is not this row's
     * body text (including when that view is gone). The binding field is not final and can be
     * replaced, so this check is needed.
     */
    public final HtmlTableRenderer getTableRenderer() {
        CommentBodyBinding body = (CommentBodyBinding) binding.commentBodyBinding;
        if (tableRenderer == null || tableRenderer.viewRef.get() != body.bodyText) {
            tableRenderer = new HtmlTableRenderer(body.root, body.bodyText);
        }
        return tableRenderer;
    }

    @Override
    public final CommentIndentView getIndentView() {
        return (CommentIndentView) binding.commentIndent;
    }

    @Override
    public final View getLastLineView() {
        return binding.anchorLastIndentLine;
    }

    @Override
    public final View getSpecialLineView() {
        return binding.rootEndHorizontalLine;
    }
}
