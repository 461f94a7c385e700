/*
 * Looks up the views of a deleted-comment row once by id from the row's root view. The topic title
 * view is wrapped in its own NotificationTitleBinding. Instances come only from bind, because the
 * constructor is private.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.CommentIndentView;

/** The views of deleted_comment_list_item. */
public final class DeletedCommentBinding {
    public final LinearLayout root;
    public final CommentIndentView indentView;
    public final View lastLine;
    public final LinearLayout contentLayout;
    public final TextView messageText;
    public final Button ignoreButton;
    public final View endLine;
    /** The topic title shown over a row of the inbox's notifications (hidden elsewhere). */
    public final NotificationTitleBinding notificationTitle;

    private DeletedCommentBinding(View view) {
        // The row's root must be a LinearLayout; any other view makes this cast throw
        // ClassCastException.
        root = (LinearLayout) view;
        indentView = view.findViewById(R.id.indent_view);
        lastLine = view.findViewById(R.id.anchor_last_indent_line);
        contentLayout = view.findViewById(R.id.content_layout);
        messageText = view.findViewById(R.id.message_text);
        ignoreButton = view.findViewById(R.id.ignore_button);
        endLine = view.findViewById(R.id.end_line);
        // The title TextView found by id goes to NotificationTitleBinding, and that binding is
        // what rows of the inbox's notifications use to show the topic title.
        notificationTitle = new NotificationTitleBinding((TextView) view.findViewById(R.id.comment_notification_title));
    }

    public static DeletedCommentBinding bind(View view) {
        return new DeletedCommentBinding(view);
    }
}
