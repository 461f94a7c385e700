package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.inbox.messages.CreateConversationFragment;

/**
 * The compose screen's menu (kind 3; MenuHelper.register puts it in): its send item
 * shows the progress overlay and posts the recipient, subject and message through
 * CreateConversationCallback, which answers with the sent overlay or the error dialog.
 */
public final class StateListener implements OptionsMenuListener {
    public final CreateConversationFragment fragment;
    public final int kind;

    public StateListener(CreateConversationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.create_conversation_fragment, menu);
    }

    @Override
    public void onPrepareMenu(Menu menu) {
    }

    @Override
    public boolean onItemSelected(MenuItem menuItem) {
        // Other items are left to other handlers. After the views are gone, a tap on send does
        // nothing.
        if (menuItem.getItemId() != R.id.menu_send_message || fragment.views == null) {
            return false;
        }
        ConversationBinding views = fragment.views;
        // Only the recipient is trimmed; the subject and body are sent as typed, even when empty.
        String recipient = ((TextView) views.usernameInput).getText().toString().trim();
        String subject = ((TextView) views.subjectInput).getText().toString();
        String body = ((TextView) views.bodyInput).getText().toString();
        ((FrameLayout) views.progressOverlay).setVisibility(View.VISIBLE);
        // The fields are read here on the main thread, before the task runs on
        // TaskRunner.executor.
        new CreateConversationCallback(fragment, recipient, subject, body).executeOnExecutor(TaskRunner.executor, new Void[0]);
        return true;
    }
}
