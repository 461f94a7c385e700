package unnamed;

import android.widget.TextView;

import java.util.function.Supplier;

/** The text view whose selection a comment row's selection menu acts on (kind 14: the comment body). */
public final class SelectionTextSource implements Supplier<TextView> {
    public final int kind;
    public final CommentViewHolder holder;

    public SelectionTextSource(int kind, CommentViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public TextView get() {
        // Read on every call, so a rebound holder gives the body view of its current binding.
        return (TextView) ((CommentBodyBinding) holder.binding.commentBodyBinding).bodyText;
    }
}
