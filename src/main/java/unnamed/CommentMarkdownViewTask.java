package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarelia.android.tildes.R;

/** Fetches a comment's markdown and shows it in MarkdownDialog (the comment menu's "View markdown"). */
public final class CommentMarkdownViewTask extends FetchTask {
    public final BaseListFragment fragment;

    public CommentMarkdownViewTask(BaseListFragment fragment, String commentId, Context context) {
        super(0, context, commentId);
        this.fragment = fragment;
    }

    @Override
    public final void deliverResult(Object markdown) {
        markComplete();
        PendingRequests.pendingRequests.remove("comment_view_markdown_" + targetId);
        if (fragment.isResumed()) {
            if (TextUtils.isEmpty((String) markdown)) {
                fragment.showSnackbar(R.string.error_fetching_markdown, 0);
            } else {
                MarkdownDialog dialog = new MarkdownDialog();
                Bundle args = new Bundle();
                args.putString(MarkdownDialog.KEY_MARKDOWN, (String) markdown);
                dialog.setArguments(args);
                dialog.show(fragment.getChildFragmentManager(), "view_markdown_dialog");
            }
        }
        if (fragment.isAdded()) {
            fragment.updateComment(targetId);
        }
    }
}
