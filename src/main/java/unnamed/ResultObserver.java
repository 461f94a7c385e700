/*
 * Fills the conversation screen when its loaded conversation arrives: the comments are copied,
 * logged and submitted to the adapter with a PageLoadCallback, then a toast is shown.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.drarelia.android.tildes.models.SingleConversationResponse;

import java.util.ArrayList;

/** Kind 3: a loaded conversation goes into the conversation screen's list, its subject into the title. */
public final class ResultObserver implements Observer<Object> {
    public final ConversationFragment fragment;
    public final int kind;

    public ResultObserver(ConversationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        SingleConversationResponse response = (SingleConversationResponse) value;
        ConversationAdapter adapter = fragment.getConversationAdapter();
        // With no response, comments or adapter, the list is still shown and nothing is submitted.
        if (response == null || response.comments == null || adapter == null) {
            fragment.showList();
            return;
        }
        // A title already set is kept; the subject only fills an empty one.
        if (fragment.title == null) {
            fragment.title = response.subject;
        }
        ArrayList items = new ArrayList(response.comments);
        fragment.logPageViews(items);
        adapter.submitItems(items, new PageLoadCallback(fragment, items));
        fragment.showPageToast();
    }
}
