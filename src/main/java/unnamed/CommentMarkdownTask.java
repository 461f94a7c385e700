/*
 * Handles a comment's fetched markdown. It clears the pending request entry, then, if the list
 * fragment is resumed, shows an error snackbar for empty text or opens a reply dialog prefilled
 * for editing. Whenever the fragment is still added, it refreshes the comment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarelia.android.tildes.R;

public final class CommentMarkdownTask extends FetchTask {
    public final BaseListFragment fragment;
    public final String groupName;
    public final String topicId;
    public CommentMarkdownTask(BaseListFragment listFragment, String commentId,
                               String groupName, String topicId, Context context) {
        super(0, context, commentId);
        this.fragment = listFragment;
        this.groupName = groupName;
        this.topicId = topicId;
    }

    @Override
    public final void deliverResult(Object markdown) {
        String markdownStr = (String) markdown;
        markComplete();
        PendingRequests.getInstance().getClass();
        String commentId = targetId;
        // The pending entry is dropped before any UI check, so it is cleared even when the
        // fragment is no longer resumed.
        PendingRequests.pendingRequests.remove("comment_view_markdown_" + commentId);
        BaseListFragment listFragment = fragment;
        if (listFragment.isResumed()) {
            // TextUtils.isEmpty treats both null and "" as a failed fetch, so either one shows the
            // error snackbar instead of an empty editor.
            if (TextUtils.isEmpty((CharSequence) markdownStr)) {
                listFragment.showSnackbar(R.string.error_fetching_markdown_for_edit, 0);
            } else {
                CommentReplyDialog dialogFragment = new CommentReplyDialog();
                Bundle bundle = new Bundle();
                bundle.putString("com.drarelia.android.tildes.ARG_EDIT_COMMENT_ID", commentId);
                bundle.putString("com.drarelia.android.tildes.ARG_INITIAL_MARKDOWN", markdownStr);
                bundle.putString("com.drarelia.android.tildes.ARG_GROUP_NAME", groupName);
                bundle.putString("com.drarelia.android.tildes.ARG_TOPIC_ID", topicId);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(listFragment.getChildFragmentManager(), "view_markdown_dialog");
            }
        }
        // Runs outside the resumed branch, so an added but paused fragment still gets its comment
        // updated.
        if (listFragment.isAdded()) {
            listFragment.updateComment(commentId);
        }
    }
}
