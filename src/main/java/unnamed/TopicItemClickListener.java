package unnamed;

import android.view.View;

/**
 * Clicks on a part of a topic row; kind 6 is the vote box (votes, or asks to log in).
 */
public final class TopicItemClickListener implements View.OnClickListener {
    public final int kind;
    public final TopicListAdapter adapter;
    public final TopicListItemViewHolder holder;

    public TopicItemClickListener(int kind, TopicListAdapter adapter, TopicListItemViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TopicsFragment fragment = adapter.listenerRef.get();
        // Only kind 6 acts. Other kinds, or a fragment that is gone, do nothing.
        if (fragment != null && kind == 6) {
            fragment.onVoteClick(view);
        }
    }
}
