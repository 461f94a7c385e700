/*
 * Handles a fetched comment's markdown. It drops the request's pending entry, then shows the
 * markdown in a dialog or shows an error snackbar. Finally it has the list refresh that comment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarelia.android.tildes.R;

/**
 * Fetches a comment's markdown and shows it read-only (the comment menu's "View markdown").
 */
public final class CommentViewMarkdownTask extends FetchTask {
    public final BaseListFragment fragment;

    public CommentViewMarkdownTask(BaseListFragment listFragment, String commentId, Context context) {
        // The fetched id is kept as targetId and used below to build the pending key.
        super(0, context, commentId);
        this.fragment = listFragment;
    }

    @Override
    public final void deliverResult(Object markdown) {
        String markdownStr = (String) markdown;
        markComplete();
        String commentId = targetId;
        // The key is "comment_view_markdown_" plus the comment id, so it must match the key used
        // when the request was stored.
        PendingRequests.pendingRequests.remove("comment_view_markdown_" + commentId);
        BaseListFragment listFragment = fragment;
        // The dialog or snackbar appears only while the fragment is resumed; otherwise the result
        // is dropped.
        if (listFragment.isResumed()) {
            // A null or empty result is treated as a failed fetch.
            if (TextUtils.isEmpty(markdownStr)) {
                listFragment.showSnackbar(R.string.error_fetching_markdown, 0);
            } else {
                MarkdownDialog dialog = new MarkdownDialog();
                Bundle args = new Bundle();
                args.putString(MarkdownDialog.KEY_MARKDOWN, markdownStr);
                dialog.setArguments(args);
                dialog.show(listFragment.getChildFragmentManager(), "view_markdown_dialog");
            }
        }
        // Runs whenever the fragment is attached, even when it is not resumed.
        if (listFragment.isAdded()) {
            listFragment.updateComment(commentId);
        }
    }
}
