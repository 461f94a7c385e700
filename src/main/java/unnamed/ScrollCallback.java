package unnamed;

import com.drarelia.android.tildes.comments.find.FindCommentBar;

/** Asked by the comment page's ScrollStatusHelper: the bars stay shown while the find bar is open. */
public final class ScrollCallback {
    public final TopicCommentsFragment fragment;

    public ScrollCallback(TopicCommentsFragment fragment) {
        this.fragment = fragment;
    }

    public boolean canHide() {
        FindBarViews views = fragment.findBarBinding;
        // No find bar views yet counts as closed, so the bars may hide.
        return views == null || !((FindCommentBar) views.findBar).shown;
    }
}
