/*
 * Delivers fetched markdown for a topic to a TopicCommentsFragment. When the task completes it
 * clears its pending-request entry, which is keyed by the target id. If the fragment is resumed it
 * then opens either a reply dialog prefilled for editing (mode 0) or a MarkdownDialog showing the
 * text (any other mode), or shows an error snackbar when the result is empty. In both modes,
 * whether the task completed or was cancelled, the topic is refreshed afterwards if the fragment
 * is still added.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarelia.android.tildes.R;

public final class MarkdownTask extends FetchTask {
    /**
     * 0 selects the edit flow in onPostExecute; any other value selects the view flow.
     */
    public final int mode;
    public final TopicCommentsFragment fragment;

    public MarkdownTask(TopicCommentsFragment f, String contentId, Context context, int contentType) {
        super(1, context, contentId);
        mode = contentType;
        fragment = f;
    }

    @Override
    public final void onPostExecute(Object markdownObj) {
        int mode = this.mode;
        TopicCommentsFragment fragment = this.fragment;
        String someString = this.targetId;

        switch (mode) {
            case 0: markdownObj = (String) markdownObj;
                // Completion is recorded and the pending entry removed before any UI work, so both
                // happen even when the fragment is no longer resumed.
                markComplete();
                PendingRequests.getInstance().getClass();
                String cacheKey = "topic_view_markdown_" + someString;
                PendingRequests.pendingRequests.remove(cacheKey);

                // Dialogs and snackbars are shown only while the fragment is resumed. An empty or
                // null result counts as a failed fetch.
                if (fragment.isResumed()) {
                    if (!TextUtils.isEmpty((String) markdownObj)) {
                        String groupName = fragment.groupName;
                        CommentReplyDialog dialog = new CommentReplyDialog();
                        Bundle args = new Bundle();
                        // The same target id is passed as both the edit id and the topic id,
                        // together with the fetched markdown and the fragment's group name.
                        args.putString("com.drarelia.android.tildes.ARG_EDIT_TOPIC_ID", someString);
                        args.putString("com.drarelia.android.tildes.ARG_INITIAL_MARKDOWN", (String) markdownObj);
                        args.putString("com.drarelia.android.tildes.ARG_GROUP_NAME", groupName);
                        args.putString("com.drarelia.android.tildes.ARG_TOPIC_ID", someString);
                        dialog.setArguments(args);
                        dialog.show(fragment.getChildFragmentManager(), "comment_reply");
                    } else {
                        fragment.showSnackbar(R.string.error_fetching_markdown_for_edit, 0);
                    }
                }
                // The refresh only needs the fragment to be added, so it still runs when the UI
                // step was skipped.
                if (fragment.isAdded()) {
                    fragment.updateTopic(someString);
                }

                return;
            default: markdownObj = (String) markdownObj;
                markComplete();
                PendingRequests.getInstance().getClass();
                String cacheKey2 = "topic_view_markdown_" + someString;
                PendingRequests.pendingRequests.remove(cacheKey2);

                if (fragment.isResumed()) {
                    if (!TextUtils.isEmpty((String) markdownObj)) {
                        MarkdownDialog dialog = new MarkdownDialog();
                        Bundle args = new Bundle();
                        args.putString("com.drarelia.android.tildes.KEY_MARKDOWN", (String) markdownObj);
                        dialog.setArguments(args);
                        dialog.show(fragment.getChildFragmentManager(), "view_markdown_dialog");
                    } else {
                        fragment.showSnackbar(R.string.error_fetching_markdown, 0);
                    }
                }
                if (fragment.isAdded()) {
                    fragment.updateTopic(someString);
                }

        }
    }

    @Override
    public final void onCancelled() {
        int mode = this.mode;
        String string = this.targetId;
        TopicCommentsFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                super.onCancelled();

                if (fragment.isAdded()) {
                    fragment.updateTopic(string);
                }
                return;
            default:
                super.onCancelled();
                if (fragment.isAdded()) {
                    fragment.updateTopic(string);
                }
                return;
        }
    }
}
