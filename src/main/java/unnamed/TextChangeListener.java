/*
 * Reacts to text edits according to kind: 0 refreshes a reply dialog's send state, 1 updates a
 * fragment's back-callback state, and any other kind shows or hides a search header's clear
 * button.
 */
package unnamed;

import android.text.TextUtils;

import com.drarelia.android.tildes.inbox.messages.CreateConversationFragment;

public final class TextChangeListener extends TextWatcherAdapter {
    public final int kind;
    public final Object target;

    public TextChangeListener(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
        Object obj = this.target;
        switch (i4) {
            case 0:
                CommentReplyDialog dialog = (CommentReplyDialog) obj;
                dialog.updateSendState();
                return;
            case 1:
                CreateConversationFragment fragment = (CreateConversationFragment) obj;
                fragment.updateBackCallbackState();
                return;
            default:
                TopicsSortHeader topicsSortHeader = (TopicsSortHeader) obj;
                // 0 is View.VISIBLE and 8 is View.GONE, so the clear button shows only while the
                // text is non-empty.
                topicsSortHeader.binding.searchInputClear.setVisibility(!TextUtils.isEmpty(charSequence) ? 0 : 8);
                return;
        }
    }
}
