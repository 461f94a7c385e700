package unnamed;

import android.widget.TextView;

import java.util.function.Supplier;

/** The text view whose selection the topic's selection menu acts on (kind 1: the topic body, row 0). */
public final class FragmentSelectionSource implements Supplier<TextView> {
    public final TopicCommentsFragment fragment;
    public final int kind;

    public FragmentSelectionSource(TopicCommentsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public TextView get() {
        if (fragment.getRecyclerViewOrNull() == null) {
            return null;
        }
        TopicViewHolder holder = (TopicViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(0);
        return holder != null ? holder.binding.author : null;
    }
}
