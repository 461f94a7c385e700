/*
 * Puts the conversations of a loaded InboxResponse into the conversations tab's adapter. The
 * fragment's list is shown in every outcome: directly when there is nothing to submit, or through
 * the callback given to submitItems.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.drarelia.android.tildes.models.InboxResponse;

import java.util.ArrayList;

/** Kind 2: a loaded conversations page goes into the conversations tab's list. */
public final class ConversationListObserver implements Observer<Object> {
    public final InboxConversationsFragment fragment;
    public final int kind;

    public ConversationListObserver(InboxConversationsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        InboxResponse response = (InboxResponse) value;
        ConversationListAdapter adapter = fragment.getConversationAdapter();
        // A failed load gives a null value, the page may carry no conversation list, and the
        // adapter may not exist yet; in each of these cases the list is shown without submitting
        // anything.
        if (response == null || response.conversations == null || adapter == null) {
            fragment.showList();
            return;
        }
        // fragment::showList is handed to submitItems as its callback instead of being called
        // here.
        adapter.submitItems(new ArrayList(response.conversations), fragment::showList);
    }
}
