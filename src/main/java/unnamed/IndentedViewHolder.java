package unnamed;

import android.view.View;

import com.drarelia.android.tildes.layout.CommentIndentView;

/** A comment row with indent guides: the adapter sets their depth and line state through these. */
public interface IndentedViewHolder {
    /**
     * The view that draws this comment's indent guides at its depth.
     */
    CommentIndentView getIndentView();

    /** The view under the deepest guide line. */
    View getLastLineView();

    /** The horizontal line that closes a root comment's thread. */
    View getSpecialLineView();
}
