package unnamed;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.drarelia.android.tildes.models.Comment;

/**
 * "Reply" on a text selection: kind 0 replies to the comment (target) quoting the selection of
 * the given text view; kind 1 replies to the topic of the comment page (target), which quotes the
 * selection of the topic's text itself. Other kinds offer nothing.
 */
public final class CommentSelectionAction {
    public final int kind;
    public final Object target;

    public CommentSelectionAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kinds 0 and 1 reply; the others offer no menu item. */
    public boolean canRun() {
        return kind == 0 || kind == 1;
    }

    public void run(TextView view) {
        switch (kind) {
            case 0: {
                Comment comment = (Comment) target;
                // The fragment is found from the view, so the view must sit inside a
                // TopicCommentsFragment. The group and topic come from the fragment, not the
                // comment.
                TopicCommentsFragment fragment = FragmentManager.findFragment(view);
                CommentReplyDialog.newInstance(view, fragment.groupName, fragment.topicId, comment.commentId)
                        .showNow(fragment.getChildFragmentManager(), "comment_reply");
                break;
            }
            case 1:
                ((TopicCommentsFragment) target).showReplyDialog();
                break;
            default:
                break;
        }
    }
}
