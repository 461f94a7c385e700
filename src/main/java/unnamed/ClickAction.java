package unnamed;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;

/**
 * A dialog button's action; kind 3 (the log-in prompt's "log in") opens the login screen through
 * the fragment's login launcher.
 */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ClickAction(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /**
     * kind and owner are not read here: every click launches target with a null input, so target
     * must be an ActivityResultLauncher.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ActivityResultLauncher) target).launch(null);
    }
}
