package unnamed;

import android.text.SpannableString;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One group row: its views, its popup menu (group_popup) and the summary spans built for it.
 */
public final class GroupsListItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * None of these fields are set here. They stay null until the row is set up by the code that
     * creates it.
     */
    public PickGroupBinding binding;
    public PopupMenu popupMenu;
    public GroupMenuClickListener menuClickListener;
    public SpannableString starText;
    public SpannableString subscribedText;

    public GroupsListItemViewHolder(View itemView) {
        super(itemView);
    }
}
