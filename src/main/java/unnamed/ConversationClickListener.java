/*
 * Routes a click inside a conversation row according to kind, taking the fragment from the
 * adapter's listenerRef and doing nothing once that yields null. Kinds 0 and 4 turn the clicked
 * view into an adapter position through the fragment's RecyclerView, then change adapter state
 * themselves. Kinds 1 and 2 pass the view on to the fragment's profile and more-actions handlers.
 * Every other kind, 3 and 5 included, asks the fragment to reply to the conversation.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.models.Comment;

import java.util.ArrayList;

/**
 * Clicks on a conversation's rows. Kind 0: a message's content selects it (again: clears the
 * selection); 1: its author opens the profile; 2: its more-actions button; 3: its reply button;
 * 4: a collapsed message expands; 5: the footer's reply link.
 */
public final class ConversationClickListener implements View.OnClickListener {
    public final ConversationAdapter adapter;
    public final int kind;

    public ConversationClickListener(ConversationAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ConversationFragment fragment = adapter.listenerRef.get();
        if (fragment == null) {
            return;
        }
        switch (kind) {
            case 0: {
                // The clicked view may sit inside the row, so findRecyclerChild looks up the row
                // before its position is asked for; NO_POSITION means the row has no valid
                // position, and the click is dropped.
                int position = fragment.getRecyclerView().getChildAdapterPosition(fragment.findRecyclerChild(view));
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                String commentId = adapter.getCommentAt(position).commentId;
                // This toggles the selection: with "a" selected, a click on "a" sets null and a
                // click on "b" sets "b". notifyDataSetChanged rebinds every row because both the
                // old and the new selected row change.
                adapter.mSelectedCommentId = commentId.equals(adapter.mSelectedCommentId) ? null : commentId;
                adapter.notifyDataSetChanged();
                return;
            }
            case 1:
                fragment.onProfileClick(view);
                return;
            case 2:
                fragment.onMoreActionsClick(view);
                return;
            case 4: {
                int position = fragment.getRecyclerView().getChildAdapterPosition(fragment.findRecyclerChild(view));
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Comment comment = adapter.getCommentAt(position);
                comment.setHiddenHead(false);
                comment.setCollapsedIndividual(false);
                // The two flags are cleared on the Comment object itself, and submitItems then
                // gets a new ArrayList of the current items rather than the list itself.
                adapter.submitItems(new ArrayList(adapter.items), null);
                return;
            }
            // This branch covers kinds 3 and 5 and any value with no case of its own.
            default:
                fragment.replyToConversation();
        }
    }
}
