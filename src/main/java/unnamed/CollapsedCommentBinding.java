/*
 * Holds the views of a collapsed comment row, looked up once from the inflated row so its view
 * holder reaches them without searching again.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.CommentIndentView;

/** The views of collapsed_comment_list_item. */
public final class CollapsedCommentBinding {
    public final LinearLayout root;
    public final CommentIndentView indentView;
    public final View lastLine;
    public final LinearLayout contentLayout;
    public final TextView authorText;
    public final TextView countText;
    public final TextView previewText;
    public final Button uncollapseButton;
    public final View endLine;
    /** The topic title shown over a row of the inbox's notifications (hidden elsewhere). */
    public final NotificationTitleBinding notificationTitle;

    private CollapsedCommentBinding(View view) {
        // The row's top view must be a LinearLayout, or this cast throws ClassCastException.
        root = (LinearLayout) view;
        // findViewById gives null for an id the layout lacks, so such a field is left null here
        // rather than failing at bind time.
        indentView = view.findViewById(R.id.indent_view);
        lastLine = view.findViewById(R.id.anchor_last_indent_line);
        contentLayout = view.findViewById(R.id.content_layout);
        authorText = view.findViewById(R.id.author_text);
        countText = view.findViewById(R.id.count_text);
        previewText = view.findViewById(R.id.preview_text);
        uncollapseButton = view.findViewById(R.id.uncollapse_button);
        endLine = view.findViewById(R.id.end_line);
        // The notification title gets its own binding around the TextView with that id; the title
        // is shown only for inbox rows.
        notificationTitle = new NotificationTitleBinding((TextView) view.findViewById(R.id.comment_notification_title));
    }

    public static CollapsedCommentBinding bind(View view) {
        return new CollapsedCommentBinding(view);
    }
}
