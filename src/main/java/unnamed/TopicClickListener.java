package unnamed;

import android.view.View;

/**
 * Clicks in the topic list: kind 0 a topic's title (opens it), 1 and 2 a page divider's next and
 * previous buttons (scroll to the next or previous page's divider).
 */
public final class TopicClickListener implements View.OnClickListener {
    public final TopicListAdapter adapter;
    public final int kind;

    public TopicClickListener(TopicListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // listenerRef may yield null; clicks then do nothing.
        TopicsFragment fragment = adapter.listenerRef.get();
        if (fragment == null) {
            return;
        }
        switch (kind) {
            case 0:
                fragment.onTopicClick(view);
                return;
            case 1:
                fragment.scrollToNextPageDivider(view);
                return;
            // Every kind other than 0 and 1 scrolls to the previous divider.
            default:
                fragment.scrollToPrevPageDivider(view);
        }
    }
}
