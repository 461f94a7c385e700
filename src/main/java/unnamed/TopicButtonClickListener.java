/*
 * Handles both buttons of a topic row, reading the topic from tags set on the clicked view. The
 * comments button marks the topic selected in the adapter and has the fragment open it; the
 * actions button builds a popup whose visible items match that topic's flags and the login state,
 * and hands its clicks to a task.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Topic;

import kotlin.Pair;

/**
 * A topic row's buttons: kind 1 the comments button (opens the topic's comment page), kind 0 the
 * actions button (the topic's menu: MultiTask's, or DispatchingTask's for a logged-out user).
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
        // A click can arrive after the fragment was detached; doing nothing then avoids touching a
        // fragment with no activity.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        if (kind == 1) {
            // A view without this tag yields null and the click is ignored.
            Topic topic = (Topic) view.getTag(R.id.TAG_VIEW_CLICK);
            if (topic != null) {
                // The adapter's selection is set before the fragment opens the topic.
                adapter.setSelectedTopic(topic.id);
                fragment.openTopicDetails(topic);
            }
            return;
        }
        String topicId = (String) view.getTag(R.id.TAG_TOPIC_ID);
        // The actions button carries only an id; the topic is looked up in the adapter, and a
        // missing id, no match or a null first element shows no menu.
        Pair found = topicId != null ? adapter.findItemOfType(topicId, Topic.class) : null;
        if (found != null && found.getFirst() != null) {
            Topic topic = (Topic) found.getFirst();
            boolean loggedIn = ChipGroupCheckListener.isLoggedIn();
            PopupMenu popup = new PopupMenu(view.getContext(), view);
            popup.inflate(R.menu.topic_list_item_popup);
            Menu menu = popup.getMenu();
            // Each pair is exclusive: with canBookmark true and bookmarked false only Bookmark
            // shows; with canBookmark false neither does. The ignore pair works the same way.
            menu.findItem(R.id.menu_bookmark).setVisible(topic.canBookmark && !topic.bookmarked);
            menu.findItem(R.id.menu_unbookmark).setVisible(topic.canBookmark && topic.bookmarked);
            menu.findItem(R.id.menu_ignore).setVisible(topic.canIgnore && !topic.ignored);
            menu.findItem(R.id.menu_unignore).setVisible(topic.canIgnore && topic.ignored);
            // The title is formatted even when the item is hidden.
            menu.findItem(R.id.menu_view_profile).setVisible(!TextUtils.isEmpty(topic.postedByUser))
                    .setTitle(view.getResources().getString(R.string.user_s_profile, topic.postedByUser));
            menu.findItem(R.id.menu_login_for_actions).setVisible(!loggedIn);
            // A logged-in user's choices go to MultiTask, anyone else's to DispatchingTask; both
            // receive 1.
            popup.setOnMenuItemClickListener(loggedIn ? new MultiTask(1, topic, fragment) : new DispatchingTask(adapter, fragment, topic, 1));
            popup.show();
        }
    }
}
