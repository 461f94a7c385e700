package unnamed;

import com.drarelia.android.tildes.inbox.messages.CreateConversationFragment;

/** Work posted for later; kind 19: the compose screen closes once its "sent" overlay has shown. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // The cast does not look at kind; target must be a CreateConversationFragment or this
        // throws ClassCastException.
        CreateConversationFragment fragment = (CreateConversationFragment) target;
        // The post can run after the fragment was removed, when requireActivity would throw.
        if (fragment.isAdded()) {
            fragment.requireActivity().finish();
        }
    }
}
