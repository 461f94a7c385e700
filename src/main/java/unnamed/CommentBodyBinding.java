package unnamed;

import android.view.View;

/** A root view and the content inside it: an activity's layout and its app bar, or a comment body and its text. */
public final class CommentBodyBinding {
    public final int kind;
    public final View root;
    public final Object content;

    public CommentBodyBinding(int kind, View root, Object content) {
        this.kind = kind;
        this.root = root;
        this.content = content;
    }

    /** A comment body: the view itself is its text. */
    public static CommentBodyBinding bind(View body) {
        return new CommentBodyBinding(0, body, body);
    }
}
