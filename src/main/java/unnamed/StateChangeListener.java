/*
 * One tab listener shared by four screens, where type chooses both the target's class and the
 * behavior: 0 a CommentReplyDialog, 1 a CreateConversationFragment, 2 an InboxActivity, anything
 * else a SubmitFragment. For the three editors, tab 0 shows the editable body and tab 1 replaces
 * it with a markdown preview rendered on a background executor, while leaving tab 1 cancels the
 * target's pending work. For the inbox, tab 0 lists comment notifications and tab 1 conversations;
 * the unread count saved when a tab is left is compared on return to decide whether the list is
 * rebuilt.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.inbox.InboxActivity;
import com.drarelia.android.tildes.inbox.messages.CreateConversationFragment;
import com.drarelia.android.tildes.models.NotificationCounts;
import com.drarelia.android.tildes.submit.SubmitFragment;

public final class StateChangeListener implements TabLayout.OnTabSelectedListener {
    /**
     * Must match target's runtime class, or the casts in each callback throw ClassCastException.
     */
    public final int type;
    public final Object target;

    public StateChangeListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
        // Only the inbox reacts to reselection, showing the current list again; the editors ignore
        // it.
        switch (this.type) {
            case 0:
            case 1:
            default:
                return;
            case 2:
                InboxActivity inboxActivity = (InboxActivity) this.target;
                int i = tab.getPosition();
                if (i == 0) {
                    inboxActivity.showCommentNotifications();
                    return;
                } else if (i == 1) {
                    inboxActivity.showConversations();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override // TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Only leaving position 1, the preview tab, cancels the dialog's pendingRequests;
                // leaving the editor tab does nothing.
                if (tab.getPosition() == 1) {
                    ((CommentReplyDialog) obj).pendingRequests.cancel();
                    return;
                }
                return;
            case 1:
                if (tab.getPosition() == 1) {
                    ((CreateConversationFragment) obj).subjectWatchers.cancel();
                    return;
                }
                return;
            case 2:
                InboxActivity inboxActivity = (InboxActivity) obj;
                int i2 = tab.getPosition();
                if (i2 == 0) {
                    // Saves the unread comment count on leaving, for onTabSelected to compare;
                    // e.g. leaving at 3 and returning at 5 triggers a rebuild.
                    inboxActivity.lastCommentCount = HideMenuItems.getNotificationCounts().unreadComments;
                    return;
                } else if (i2 == 1) {
                    inboxActivity.lastConversationCount = HideMenuItems.getNotificationCounts().unreadMessages;
                    return;
                } else {
                    return;
                }
            default:
                // SubmitFragment follows the same rule: only leaving the preview tab cancels
                // pendingCallback.
                if (tab.getPosition() == 1) {
                    ((SubmitFragment) obj).pendingCallback.cancel();
                    return;
                }
                return;
        }
    }

    @Override // TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                CommentReplyDialog commentReplyDialog = (CommentReplyDialog) obj;
                int i2 = tab.getPosition();
                // Editor tab: the body is shown, its originalFilters are put back and it takes
                // focus, and the formatting, save-draft and drafts controls reappear.
                // restoreMarkdownBar runs only when draftEnabled is set.
                if (i2 == 0) {
                    ((EditText) commentReplyDialog.binding.body).setVisibility(0);
                    ((FrameLayout) commentReplyDialog.binding.bodyPreviewContainer).setVisibility(8);
                    ((EditText) commentReplyDialog.binding.body).setFilters(commentReplyDialog.originalFilters);
                    ((EditText) commentReplyDialog.binding.body).requestFocus();
                    if (commentReplyDialog.draftEnabled) {
                        commentReplyDialog.restoreMarkdownBar();
                    }
                    ((ImageButton) commentReplyDialog.binding.markdownFormattingButton).setVisibility(0);
                    ((ImageButton) commentReplyDialog.binding.saveDraftButton).setVisibility(0);
                    ((FrameLayout) commentReplyDialog.binding.draftsButtonFrame).setVisibility(0);
                    return;
                } else if (i2 == 1) {
                    ((EditText) commentReplyDialog.binding.body).setVisibility(8);
                    ((FrameLayout) commentReplyDialog.binding.bodyPreviewContainer).setVisibility(0);
                    ((TextView) ((CommentBodyBinding) commentReplyDialog.binding.bodyPreviewCommentBody).bodyText).setTextColor(commentReplyDialog.requireContext().getColor(R.color.secondary_label));
                    ((EditText) commentReplyDialog.binding.body).setFilters(CommentReplyDialog.DEFAULT_FILTERS);
                    commentReplyDialog.hideMarkdownBarView();
                    ((ImageButton) commentReplyDialog.binding.markdownFormattingButton).setVisibility(8);
                    ((ImageButton) commentReplyDialog.binding.saveDraftButton).setVisibility(8);
                    ((FrameLayout) commentReplyDialog.binding.draftsButtonFrame).setVisibility(8);
                    // With text, a placeholder is shown and the trimmed body is rendered off the
                    // main thread on AppExecutors.background. With no text, the blank
                    // placeholder is shown instead and no request is made.
                    if (commentReplyDialog.hasText()) {
                        ((TextView) ((CommentBodyBinding) commentReplyDialog.binding.bodyPreviewCommentBody).bodyText).setText(R.string.loading_preview);
                        // The text is trimmed first, so a body of "  hi  " is previewed as "hi".
                        new MarkdownPreviewRequest(commentReplyDialog, ((EditText) commentReplyDialog.binding.body).getText().toString().trim()).executeOnExecutor(AppExecutors.background);
                        return;
                    }
                    ((TextView) ((CommentBodyBinding) commentReplyDialog.binding.bodyPreviewCommentBody).bodyText).setText(R.string.blank_preview);
                    return;
                } else {
                    return;
                }
            case 1:
                CreateConversationFragment createConversationFragment = (CreateConversationFragment) obj;
                int i3 = tab.getPosition();
                // Same editor-tab steps as the dialog, minus the draft controls and markdown bar
                // restore.
                if (i3 == 0) {
                    ((TextInputLayout) createConversationFragment.views.bodyInputContainer).setVisibility(0);
                    ((FrameLayout) createConversationFragment.views.bodyPreviewContainer).setVisibility(8);
                    ((TextInputEditText) createConversationFragment.views.bodyInput).setFilters(createConversationFragment.originalFilters);
                    ((TextInputEditText) createConversationFragment.views.bodyInput).requestFocus();
                    ((ImageButton) createConversationFragment.views.markdownFormattingButton).setVisibility(0);
                    return;
                } else if (i3 == 1) {
                    ((TextInputLayout) createConversationFragment.views.bodyInputContainer).setVisibility(8);
                    ((FrameLayout) createConversationFragment.views.bodyPreviewContainer).setVisibility(0);
                    ((TextView) ((CommentBodyBinding) createConversationFragment.views.bodyPreviewCommentBody).bodyText).setTextColor(createConversationFragment.requireContext().getColor(R.color.secondary_label));
                    ((TextInputEditText) createConversationFragment.views.bodyInput).setFilters(CreateConversationFragment.lengthFilters);
                    createConversationFragment.hideMarkdownBar();
                    ((ImageButton) createConversationFragment.views.markdownFormattingButton).setVisibility(8);
                    ConversationBinding viewBinding = createConversationFragment.views;
                    // A null binding or empty input shows the blank placeholder and sends no
                    // request; otherwise a loading placeholder appears and the trimmed text is
                    // previewed on AppExecutors.background.
                    if (viewBinding == null || TextUtils.isEmpty(((TextInputEditText) viewBinding.bodyInput).getText())) {
                        ((TextView) ((CommentBodyBinding) createConversationFragment.views.bodyPreviewCommentBody).bodyText).setText(R.string.blank_preview);
                        return;
                    }
                    ((TextView) ((CommentBodyBinding) createConversationFragment.views.bodyPreviewCommentBody).bodyText).setText(R.string.loading_preview);
                    new MarkdownPreviewRequest(createConversationFragment, ((TextInputEditText) createConversationFragment.views.bodyInput).getText().toString().trim()).executeOnExecutor(AppExecutors.background);
                    return;
                } else {
                    return;
                }
            case 2:
                InboxActivity inboxActivity = (InboxActivity) obj;
                // Counts are read once here and compared against the values saved in
                // onTabUnselected.
                NotificationCounts counts = HideMenuItems.getNotificationCounts();
                int i4 = tab.getPosition();
                if (i4 == 0) {
                    // A changed unread count clears the comment list before it is shown again; an
                    // equal count, e.g. saved 3 and now 3, just shows the existing list.
                    if (counts.unreadComments != inboxActivity.lastCommentCount) {
                        inboxActivity.removeCommentNotifications();
                    }
                    inboxActivity.showCommentNotifications();
                    return;
                } else if (i4 == 1) {
                    // Same check for conversations, against lastConversationCount.
                    if (counts.unreadMessages != inboxActivity.lastConversationCount) {
                        inboxActivity.removeConversations();
                    }
                    inboxActivity.showConversations();
                    return;
                } else {
                    return;
                }
            default:
                // Any type other than 0, 1 or 2 treats the target as a SubmitFragment; its editor
                // tab restores bodyFilters.
                SubmitFragment submitFragment = (SubmitFragment) obj;
                int i5 = tab.getPosition();
                if (i5 == 0) {
                    ((TextInputLayout) submitFragment.binding.bodyInputContainer).setVisibility(0);
                    ((FrameLayout) submitFragment.binding.bodyPreviewContainer).setVisibility(8);
                    ((TextInputEditText) submitFragment.binding.bodyInput).setFilters(submitFragment.bodyFilters);
                    ((TextInputEditText) submitFragment.binding.bodyInput).requestFocus();
                    ((ImageButton) submitFragment.binding.markdownFormattingButton).setVisibility(0);
                    return;
                } else if (i5 == 1) {
                    ((TextInputLayout) submitFragment.binding.bodyInputContainer).setVisibility(8);
                    ((FrameLayout) submitFragment.binding.bodyPreviewContainer).setVisibility(0);
                    ((TextView) ((CommentBodyBinding) submitFragment.binding.bodyPreviewCommentBody).bodyText).setTextColor(submitFragment.requireContext().getColor(R.color.secondary_label));
                    ((TextInputEditText) submitFragment.binding.bodyInput).setFilters(SubmitFragment.lengthFilters);
                    submitFragment.hideMarkdownBar();
                    ((ImageButton) submitFragment.binding.markdownFormattingButton).setVisibility(8);
                    BindingHolder mainLayout = submitFragment.binding;
                    // As in the conversation path, a null binding or empty input gives the blank
                    // placeholder and no request.
                    if (mainLayout == null || TextUtils.isEmpty(((TextInputEditText) mainLayout.bodyInput).getText())) {
                        ((TextView) ((CommentBodyBinding) submitFragment.binding.bodyPreviewCommentBody).bodyText).setText(R.string.blank_preview);
                        return;
                    }
                    ((TextView) ((CommentBodyBinding) submitFragment.binding.bodyPreviewCommentBody).bodyText).setText(R.string.loading_preview);
                    new MarkdownPreviewRequest(submitFragment, ((TextInputEditText) submitFragment.binding.bodyInput).getText().toString().trim()).executeOnExecutor(AppExecutors.background);
                    return;
                } else {
                    return;
                }
        }
    }
}
