package unnamed;

import android.view.View;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Topic;

import kotlin.Pair;

/**
 * A topic row's buttons: kind 1 the comments button (opens the topic's comment page), kind 0 the
 * actions button (opens the topic at its comments).
 */
public final class TopicButtonClickListener implements View.OnClickListener {
    public final TopicListAdapter adapter;
    public final TopicsFragment fragment;
    public final int kind;

    public TopicButtonClickListener(TopicListAdapter adapter, TopicsFragment fragment, int kind) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        if (kind == 1) {
            Topic topic = (Topic) view.getTag(R.id.TAG_VIEW_CLICK);
            if (topic != null) {
                adapter.setSelectedTopic(topic.id);
                fragment.openTopicDetails(topic);
            }
            return;
        }
        String topicId = (String) view.getTag(R.id.TAG_TOPIC_ID);
        Pair found = topicId != null ? adapter.findItemOfType(topicId, Topic.class) : null;
        if (found != null && found.getFirst() != null) {
            adapter.setSelectedTopic(topicId);
            fragment.openTopic((Topic) found.getFirst(), true);
        }
    }
}
