/*
 * Pairs a Comment with a text string; both are fixed at construction.
 */
package unnamed;

import com.drarelia.android.tildes.models.Comment;

public final class CommentEntry {
    public final Comment comment;
    public final String text;

    public CommentEntry(Comment comment, String text) {
        this.comment = comment;
        this.text = text;
    }
}
