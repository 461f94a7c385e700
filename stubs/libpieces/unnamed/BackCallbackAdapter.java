package unnamed;

import android.window.OnBackInvokedCallback;

/** Stands in for androidx.activity's Api33 back callback (OnBackInvokedHelper's kind 3): on back it runs the given runnable. */
public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Runnable action;

    public BackCallbackAdapter(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onBackInvoked() {
        action.run();
    }
}
