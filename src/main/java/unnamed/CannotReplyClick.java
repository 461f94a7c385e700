/*
 * Handles a dialog button by opening, through MainActivity, the topic that the current topic's
 * series marks as its newest.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.models.TopicOp;

/** "View newest" in the dialog of an old topic of a scheduled series (kind 0): opens the series' newest topic. */
public final class CannotReplyClick implements DialogInterface.OnClickListener {
    public final TopicCommentsFragment fragment;
    public final TopicOp topic;
    public final int kind;

    public CannotReplyClick(TopicCommentsFragment fragment, TopicOp topic, int kind) {
        this.fragment = fragment;
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing happens without a newest id or while the fragment is detached; requireContext
        // below needs an attached fragment.
        if (topic.seriesNewestTopicId == null || fragment.getContext() == null) {
            return;
        }
        // Keeps the current topic URI's scheme and host but replaces its path and drops its query
        // and fragment. Example: group "games" and id "abc" give the path /~games/abc.
        Uri uri = fragment.topicUri.buildUpon().path("/~" + fragment.groupName + "/" + topic.seriesNewestTopicId)
                .clearQuery().fragment(null).build();
        MainActivity.launchFromContext(uri, fragment.requireContext(), null);
    }
}
