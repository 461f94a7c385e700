/*
 * Looks up a drafts_list_item row's views once, so a holder can reuse them on every bind instead
 * of searching the tree again.
 */
package unnamed;

import android.view.View;

import com.drarelia.android.tildes.R;

/**
 * The views of one drafts_list_item row.
 */
public final class DraftItemBinding {
    public final View root;
    public final View actionButton;
    public final View topicIcon;
    public final View conversationIcon;
    public final View editIcon;
    public final View bodyText;
    public final View dateText;

    public DraftItemBinding(View root) {
        this.root = root;
        // findViewById returns the first match in the row's subtree, so each id is expected once
        // per row.
        this.actionButton = root.findViewById(R.id.action_button);
        this.topicIcon = root.findViewById(R.id.topic_icon);
        this.conversationIcon = root.findViewById(R.id.conversation_icon);
        this.editIcon = root.findViewById(R.id.edit_icon);
        this.bodyText = root.findViewById(R.id.body_text);
        this.dateText = root.findViewById(R.id.date_text);
    }

    /**
     * Same as calling the constructor.
     */
    public static DraftItemBinding bind(View view) {
        return new DraftItemBinding(view);
    }
}
