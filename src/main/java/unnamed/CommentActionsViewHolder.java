/*
 * Holder for a comment's action-bar row. It binds the actions child view and wires the two buttons
 * and the image button to CommentActionClick handlers with indexes 0, 1 and 2. It reaches the
 * owning fragment only through a weak reference.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.drarelia.android.tildes.R;

import java.lang.ref.WeakReference;

public final class CommentActionsViewHolder extends RecyclerView.ViewHolder {
    public final CommentActionsBarListItemBinding binding;

    /**
     * A weak reference, so the holder does not keep the fragment reachable after it is gone.
     */
    public final WeakReference listenerRef;

    public CommentActionsViewHolder(View view, TopicCommentsFragment topicCommentsFragment) {
        super(view);

        this.listenerRef = new WeakReference(topicCommentsFragment);

        // Binding
        View actionsView = ViewBindings.findChildViewById(view, R.id.topic_comment_actions);
        if (actionsView == null) {
            ErrorLog.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.topic_comment_actions)));
            // throw null raises a NullPointerException after the error is reported, so
            // construction fails whenever the layout lacks the actions view.
            throw null;
        }
        ActionsBarBinding binding = ActionsBarBinding.bind(actionsView);

        ImageButton imageButton = (ImageButton) binding.imageButton;
        LinearLayout root = (LinearLayout) view;

        this.binding = new CommentActionsBarListItemBinding(root, binding);

        view.setTag(R.id.TAG_INSETS_PADDING_TARGET_VIEW_ID, Integer.valueOf(R.id.topic_comment_actions));

        ((Button) (binding.firstButton)).setOnClickListener(new CommentActionClick(this, 0));
        ((Button) (binding.secondButton)).setOnClickListener(new CommentActionClick(this, 1));
        imageButton.setOnClickListener(new CommentActionClick(this, 2));

        View[] viewArr = {imageButton};
        View view2 = viewArr[0];
        // The icon-only button shows its content description as its tooltip.
        view2.setTooltipText(view2.getContentDescription());
    }

}
