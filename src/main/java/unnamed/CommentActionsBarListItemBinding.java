package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * View binding of comment_actions_bar_list_item: the row and the actions bar inside it.
 */
public final class CommentActionsBarListItemBinding {
    public final LinearLayout root;
    public final ActionsBarBinding actionsBar;

    /**
     * Holds views that were already found; this class does no lookup or checking of its own.
     */
    public CommentActionsBarListItemBinding(LinearLayout root, ActionsBarBinding actionsBar) {
        this.root = root;
        this.actionsBar = actionsBar;
    }
}
