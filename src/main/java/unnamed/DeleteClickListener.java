/*
 * The positive button of the topic delete confirmation starts a TopicDeleteTask for the op's id on
 * the background executor. onClick checks neither which button was pressed nor kind.
 */
package unnamed;

import android.content.DialogInterface;

import com.drarelia.android.tildes.models.TopicOp;

/** The delete confirmation's positive button: kind 1 deletes the topic of the open comment page. */
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final TopicCommentsFragment fragment;
    public final TopicOp op;
    public final int kind;

    public DeleteClickListener(TopicCommentsFragment fragment, TopicOp op, int kind) {
        this.fragment = fragment;
        this.op = op;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context is taken at click time. requireContext throws IllegalStateException if the
        // fragment is no longer attached by then.
        new TopicDeleteTask(fragment.requireContext(), op.id).executeOnExecutor(AppExecutors.background, new Void[0]);
    }
}
