package unnamed;

import android.content.DialogInterface;

import com.drarelia.android.tildes.settings.RootSettingsFragment;

/**
 * Dialog button handler; kind picks the action and how target is cast.
 * 5: the settings' "clear visited links" confirmation deletes the history.
 * 7: "post anyway" of the new-topic repost confirmation (target: the SubmitTopicCallback).
 */
public final class ClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kinds other than 3, 5 and 7 do nothing. Each branch casts target to the type its kind
        // expects, so a target of the wrong type throws ClassCastException on click.
        if (kind == 3) {
            // the OK of a notice that ends its screen (DraftsManagementActivity without a login)
            ((android.app.Activity) target).finish();
        } else if (kind == 7) {
            // the repost confirmation of a new topic: the submit task posts again with confirm_repost
            ((DialogInterface.OnClickListener) target).onClick(dialog, which);
        } else if (kind == 5) {
            // Each click starts a new task; the dialog does not wait for it to finish.
            new HistoryClearTask((RootSettingsFragment) target, 1).executeOnExecutor(TaskExecutors.serialExecutor, new Void[0]);
        }
    }
}
