package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.drarelia.android.tildes.R;

/**
 * View binding of the comment page's actions bar (topic_comment_actions): its row and its two
 * text buttons and one icon button, in the order CommentActionsViewHolder wires them.
 */
public final class ActionsBarBinding {
    public final LinearLayout container;
    public final Button first;
    public final Button second;
    public final ImageButton third;

    private ActionsBarBinding(LinearLayout container, Button first, Button second, ImageButton third) {
        this.container = container;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static ActionsBarBinding bind(View view) {
        return new ActionsBarBinding((LinearLayout) view, view.findViewById(R.id.comment_actions_first),
                view.findViewById(R.id.comment_actions_second), view.findViewById(R.id.comment_actions_third));
    }
}
