/*
 * Holds the footer row's views, each found once by id under the given root, so holders need not
 * search on every bind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarelia.android.tildes.R;

/** The views of new_comment_footer_list_item: the add-a-comment action and the message shown instead of it. */
public final class NewCommentFooterBinding {
    public final ConstraintLayout root;
    public final TextView actionText;
    public final TextView messageText;

    private NewCommentFooterBinding(View view) {
        // The view passed to bind must be the layout's ConstraintLayout root, or this cast throws
        // ClassCastException.
        root = (ConstraintLayout) view;
        actionText = view.findViewById(R.id.action_text);
        messageText = view.findViewById(R.id.message_text);
    }

    public static NewCommentFooterBinding bind(View view) {
        return new NewCommentFooterBinding(view);
    }
}
