/*
 * Holds the one view of a comment section header row, the comment count, found once from the row.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelia.android.tildes.R;

/** The views of comment_section_header_list_item: the comment count above the tree. */
public final class CommentSectionHeaderBinding {
    public final LinearLayout root;
    public final TextView countText;

    private CommentSectionHeaderBinding(View view) {
        root = (LinearLayout) view;
        // Left null if the layout has no count_text.
        countText = view.findViewById(R.id.count_text);
    }

    public static CommentSectionHeaderBinding bind(View view) {
        return new CommentSectionHeaderBinding(view);
    }
}
