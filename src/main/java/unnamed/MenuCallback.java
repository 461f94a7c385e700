package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.drarelia.android.tildes.submit.SubmitFragment;

/**
 * The options-menu part of a list screen, registered while the screen is visible to the user
 * (MenuHelper.register) and taken out when it is not. Kind 1: the notifications tab; kind 2: the
 * conversations tab; kind 4: a conversation, which keeps the menu it was given; kind 5: the new-topic
 * screen, whose submit item posts the topic (SubmitFragment). The others add no items of their own.
 */
public final class MenuCallback implements OptionsMenuListener {
    public final Object owner;
    public final int kind;

    public MenuCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // The casts rely on kind matching the owner's type: kind 4 needs a ConversationFragment
        // and kind 5 a SubmitFragment, or a ClassCastException is thrown.
        if (kind == 4) {
            ((ConversationFragment) owner).menu = menu;
        } else if (kind == 5) {
            ((SubmitFragment) owner).onCreateSubmitMenu(menu, menuInflater);
        }
    }

    @Override
    public void onPrepareMenu(Menu menu) {
    }

    @Override
    public boolean onItemSelected(MenuItem menuItem) {
        if (kind == 5) {
            return ((SubmitFragment) owner).onSubmitItemSelected(menuItem);
        }
        // False leaves the item to other listeners or to the activity.
        return false;
    }
}
