/*
 * Adds a Reply item to a text selection's action mode and, when it is clicked, hands the current
 * text view to the comment selection action, then closes the mode.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.drarelia.android.tildes.R;

import java.util.function.Supplier;

/** The text selection menu of a comment or topic body: adds "Reply", which quotes the selection. */
public final class SelectionActionCallback implements ActionMode.Callback {
    public final CommentSelectionAction action;
    public final Supplier<TextView> source;

    public SelectionActionCallback(CommentSelectionAction action, Supplier<TextView> source) {
        this.action = action;
        this.source = source;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // canRun is checked only once, when the mode is created. onPrepareActionMode returns
        // false, so the item is never added or removed later in the mode's life.
        if (action.canRun()) {
            menu.add(Menu.NONE, R.id.menu_selection_reply, Menu.NONE, R.string.reply);
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Any other item returns false, so it is not handled here.
        if (item.getItemId() != R.id.menu_selection_reply) {
            return false;
        }
        // The view is fetched at click time, not at construction. A null view skips the action,
        // but the mode still finishes.
        TextView view = source.get();
        if (view != null) {
            action.run(view);
        }
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
