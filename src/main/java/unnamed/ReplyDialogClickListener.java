/*
 * One listener class serves all of the reply dialog's buttons, chosen by kind. It toggles the
 * markdown bar, starts the post or edit task that matches the dialog's target, closes the dialog,
 * or saves a draft. saveDraft stores the text through the drafts provider and records the new
 * entry as the dialog's draft.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * The reply dialog's buttons: 0 shows or hides the markdown bar, 1 saves an edit, 2 posts the reply,
 * 3 closes (asking first when the text would be lost), 4 saves the text as a draft, 5 is the save
 * button with no text.
 */
public final class ReplyDialogClickListener implements View.OnClickListener {
    public final CommentReplyDialog dialog;
    public final int kind;

    public ReplyDialogClickListener(CommentReplyDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        CommentReplyDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                // A visible bar is hidden; a GONE or INVISIBLE one is shown.
                if (dialog.markdownBar.getVisibility() == View.VISIBLE) {
                    dialog.hideMarkdownBar();
                } else {
                    dialog.showMarkdownBar();
                }
                return;
            case 1:
            case 2: {
                // The text is read once here and travels in ReplyParams; both buttons are disabled
                // and the progress shown before any task starts, so a second tap cannot send it
                // twice.
                String text = ((EditText) dialog.binding.body).getText().toString();
                // -1 marks that no saved draft is loaded.
                long draftId = dialog.draft != null ? dialog.draft.id : -1;
                ((Button) dialog.binding.postComment).setEnabled(false);
                ((Button) dialog.binding.saveEdit).setEnabled(false);
                ((CircularProgressIndicator) dialog.binding.postProgress).setVisibility(View.VISIBLE);
                // A comment edit is checked first; kind 1 with no edited comment id is taken as a
                // topic edit.
                if (kind == 1 && !TextUtils.isEmpty(dialog.editCommentId)) {
                    new EditCommentTask(dialog, new ReplyParams(text, dialog.groupName, dialog.topicId,
                            dialog.editCommentId, draftId, dialog.requireContext())).executeOnExecutor(AppExecutors.background);
                } else if (kind == 1) {
                    // The edited topic id fills both the topic and the target slot of ReplyParams.
                    new TopicFetchTask(dialog, new ReplyParams(text, dialog.groupName, dialog.editTopicId,
                            dialog.editTopicId, draftId, dialog.requireContext())).executeOnExecutor(AppExecutors.background);
                } else if (!TextUtils.isEmpty(dialog.conversationId)) {
                    // Conversation replies carry no group or topic, only the conversation id as
                    // target.
                    new PostConversationReplyTask(dialog, new ReplyParams(text, null, null,
                            dialog.conversationId, draftId, dialog.requireContext())).executeOnExecutor(AppExecutors.background);
                } else {
                    // Otherwise the reply is posted with parentCommentId as target, in the
                    // dialog's group and topic.
                    new CommentReplyRequest(dialog, new ReplyParams(text, dialog.groupName, dialog.topicId,
                            dialog.parentCommentId, draftId, dialog.requireContext())).executeOnExecutor(AppExecutors.background);
                }
                return;
            }
            case 3:
                // A cancelable dialog closes at once; otherwise the user is asked to confirm
                // discarding the text first.
                if (dialog.isCancelable()) {
                    dialog.closeSheet();
                } else {
                    dialog.confirmDiscard();
                }
                return;
            case 4:
                saveDraft(dialog);
                Toast.makeText(dialog.requireContext(), R.string.draft_saved, Toast.LENGTH_SHORT).show();
                return;
            // Kind 5 and any other value land here and only show the nothing-to-save message.
            default:
                Toast.makeText(dialog.requireContext(), R.string.nothing_to_save, Toast.LENGTH_SHORT).show();
        }
    }

    /** Saves the text in place of the loaded draft, keyed as buildDraftQuerySelection looks drafts up. */
    public static void saveDraft(CommentReplyDialog dialog) {
        DraftEntry entry = new DraftEntry();
        entry.body = ((EditText) dialog.binding.body).getText().toString();
        String username = TildesApplication.instance.getSharedPreferences("credentials", 0).getString("username", null);
        // Trimmed and lowercased with an English locale, so "  User " is stored as "user" whatever
        // the device locale; a missing name stays null.
        entry.username = username != null ? StringUtils.trim(username).toLowerCase(Locale.ENGLISH) : null;
        entry.groupName = dialog.groupName;
        entry.topicId = dialog.topicId;
        // The first non-empty target wins, in this order: edited comment, edited topic, parent
        // comment, conversation, and otherwise the topic itself.
        if (!TextUtils.isEmpty(dialog.editCommentId)) {
            entry.editId = dialog.editCommentId;
            entry.editType = "comment";
        } else if (!TextUtils.isEmpty(dialog.editTopicId)) {
            entry.editId = dialog.editTopicId;
            entry.editType = "topic";
        } else if (!TextUtils.isEmpty(dialog.parentCommentId)) {
            entry.parentId = dialog.parentCommentId;
            entry.parentType = "comment";
        } else if (!TextUtils.isEmpty(dialog.conversationId)) {
            entry.parentId = dialog.conversationId;
            entry.parentType = "conversation";
        } else {
            entry.parentId = dialog.topicId;
            entry.parentType = "topic";
        }
        if (dialog.draft != null) {
            // The loaded draft's row is deleted before the new one is inserted, so the draft is
            // replaced instead of duplicated.
            DraftEntry.delete(dialog.draft.id);
        }
        Uri uri = entry.insert();
        // Only a successful insert sets the id and dialog.draft; ContentUris.parseId reads the id
        // from the uri's last segment, so a uri ending in /7 gives 7.
        if (uri != null) {
            entry.id = ContentUris.parseId(uri);
            dialog.draft = entry;
        }
        // Runs last, after dialog.draft may have changed.
        dialog.updateDiscardState();
    }
}
