/*
 * Handles clicks for comment-action buttons, where the type passed to the constructor picks the
 * action taken on the owning CommentFragment. Types 0 and 1 open a prompt dialog for the comment,
 * passing its ID in the arguments bundle. Types 2 and 3 toggle the offtopic and joke labels, and
 * any other value toggles noise.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class PromptClickListener implements View.OnClickListener {
    public final int type;
    public final CommentFragment owner;

    /**
     * One class serves several buttons, and each instance is created with its own type value.
     */
    public PromptClickListener(CommentFragment owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.type;
        CommentFragment owner2 = this.owner;
        switch (i) {
            case 0:
                // The comment ID is read at click time, so it reflects the owner's value at that
                // moment, not at construction.
                String commentId = owner2.commentId;
                ExemplaryPromptDialog dialogFragment = new ExemplaryPromptDialog();
                Bundle args = new Bundle();
                args.putString("com.drarelia.android.tildes.ARG_COMMENT_ID", commentId);
                dialogFragment.setArguments(args);
                dialogFragment.show(owner2.getParentFragmentManager(), "exemplary_prompt_dialog");
                return;
            case 1:
                String commentId2 = owner2.commentId;
                MalicePromptDialog dialogFragment2 = new MalicePromptDialog();
                Bundle args2 = new Bundle();
                args2.putString("com.drarelia.android.tildes.ARG_COMMENT_ID", commentId2);
                dialogFragment2.setArguments(args2);
                dialogFragment2.show(owner2.getParentFragmentManager(), "malice_prompt_dialog");
                return;
            case 2:
                owner2.toggleLabel("offtopic");
                return;
            case 3:
                owner2.toggleLabel("joke");
                return;
            // Any type outside 0 to 3 lands here, so an out-of-range value toggles noise instead
            // of failing.
            default:
                owner2.toggleLabel("noise");
                return;
        }
    }
}
