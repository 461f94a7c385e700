package unnamed;

import android.content.Context;
import android.view.View;

import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.inbox.messages.CreateConversationFragment;
import com.drarelia.android.tildes.submit.SubmitFragment;

/**
 * Focus on the compose screen's fields: kind 0 the message body, which brings back the markdown bar
 * when the user keeps it on (settings/show_markdown_editor_bar); 1 the recipient and 2 the subject,
 * which hide it, as it formats only the body.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus changes nothing. Only the field that gains focus decides.
        if (!hasFocus) {
            return;
        }
        if (target instanceof SubmitFragment) {
            // the new-topic screen: 0 its body, 1 its other fields
            SubmitFragment submitFragment = (SubmitFragment) target;
            // The setting counts as on when it was never stored. If it is off, the body gaining
            // focus leaves the bar as it is.
            if (kind == 0 && TildesApplication.context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("show_markdown_editor_bar", true)) {
                submitFragment.showMarkdownBar();
            } else if (kind != 0) {
                submitFragment.hideMarkdownBar();
            }
            return;
        }
        // Any target that is not a SubmitFragment must be a CreateConversationFragment, or this
        // cast fails.
        CreateConversationFragment fragment = (CreateConversationFragment) target;
        if (kind == 0 && TildesApplication.context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("show_markdown_editor_bar", true)) {
            fragment.showMarkdownBar();
        } else if (kind != 0) {
            fragment.hideMarkdownBar();
        }
    }
}
