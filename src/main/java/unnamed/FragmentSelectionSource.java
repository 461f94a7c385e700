package unnamed;

import android.widget.TextView;

import java.util.function.Supplier;

/**
 * The text view whose selection a list's selection menu acts on: on the comment page (kind 1) the
 * topic body in row 0; elsewhere none.
 */
public final class FragmentSelectionSource implements Supplier<TextView> {
    public final BaseListFragment fragment;
    public final int kind;

    public FragmentSelectionSource(BaseListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public TextView get() {
        // There is a source only on TopicCommentsFragment, and only while its list exists.
        if (!(fragment instanceof TopicCommentsFragment) || fragment.getRecyclerViewOrNull() == null) {
            return null;
        }
        // Row 0 must hold a TopicViewHolder. The holder is null when that row is not laid out.
        TopicViewHolder holder = (TopicViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(0);
        return holder != null ? holder.binding.author : null;
    }
}
