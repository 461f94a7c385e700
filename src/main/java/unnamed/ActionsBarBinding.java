package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.drarelia.android.tildes.R;

/**
 * View binding of the comment page's actions bar (layout topic_comment_actions): its row and its two
 * text buttons and one icon button, in the order CommentActionsViewHolder wires them.
 */
public final class ActionsBarBinding {
    public final LinearLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final ImageButton imageButton;

    private ActionsBarBinding(LinearLayout root, Button firstButton, Button secondButton, ImageButton imageButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageButton = imageButton;
    }

    public static ActionsBarBinding bind(View view) {
        // The root view itself has to be the LinearLayout. The three children are looked up by id,
        // and each is null if the layout lacks it; the third id is the image button.
        return new ActionsBarBinding((LinearLayout) view, view.findViewById(R.id.comment_actions_first),
                view.findViewById(R.id.comment_actions_second), view.findViewById(R.id.comment_actions_third));
    }
}
