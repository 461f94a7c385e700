/*
 * Handles clicks on the draft controls of a comment reply dialog, where action chooses between
 * loading a draft and reporting that none are saved.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarelia.android.tildes.R;
import com.google.android.material.snackbar.Snackbar;

public final class DraftClickListener implements View.OnClickListener {
	public final int action;
	public final DraftsBadgeTask task;

	public DraftClickListener(DraftsBadgeTask draftsBadgeTask, int action) {
		this.action = action;
		this.task = draftsBadgeTask;
	}

	@Override
	public final void onClick(View view) {
		int action = this.action;
		DraftsBadgeTask draftsBadgeTask = this.task;
		switch (action) {
			case 0:
				CommentReplyDialog commentReplyDialog = draftsBadgeTask.fragment;
				// The picker opens at once when nothing would be lost: hasText() is false, or the
				// body still equals the initial markdown or the loaded draft's body. Any other
				// edit must first be confirmed as an overwrite.
				if (!commentReplyDialog.hasText() || TextUtils.equals(((EditText) commentReplyDialog.binding.body).getText(), commentReplyDialog.initialMarkdown) || (commentReplyDialog.draft != null && TextUtils.equals(((EditText) commentReplyDialog.binding.body).getText(), commentReplyDialog.draft.body))) {
					commentReplyDialog.showDraftPicker();
					return;
				}
				AlertBuilder alertBuilder = new AlertBuilder(commentReplyDialog.requireContext());
				alertBuilder.setTitle(R.string.load_draft_overwrite_confirmation_title);
				alertBuilder.setMessage(R.string.load_draft_overwrite_confirmation);
				// Only the positive button gets a listener; the negative one is given null.
				alertBuilder.setPositiveButton(R.string.overwrite, new ReplyDialogButtonListener(commentReplyDialog, 0));
				alertBuilder.setNegativeButton(R.string.cancel, null);
				alertBuilder.show();
				return;
			default:
				View root = (LinearLayout) draftsBadgeTask.fragment.binding.root;
				// A duration of -1 is Snackbar's short length.
				Snackbar.make(root, root.getResources().getText(R.string.no_saved_drafts), -1).show();
				return;
		}
	}
}
