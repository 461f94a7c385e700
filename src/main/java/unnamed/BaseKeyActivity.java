/*
 * Base activity that owns a LifecycleTracker, gives ClassFlags.dispatchBeforeHierarchy the first
 * chance at key and shortcut events, and applies ThemeUtils to itself on creation.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public abstract class BaseKeyActivity extends Activity implements LifecycleOwner2, SuperKeyDispatcher {
    public final LifecycleTracker lifecycleRegistry = new LifecycleTracker(this, true);

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        if (ClassFlags.dispatchBeforeHierarchy(decorView, keyEvent)) {
            return true;
        }
        // Otherwise ClassFlags.dispatchKeyEvent decides, with this activity passed both as the
        // first argument and as the dispatcher.
        return ClassFlags.dispatchKeyEvent(this, decorView, this, keyEvent);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        if (ClassFlags.dispatchBeforeHierarchy(decorView, keyEvent)) {
            return true;
        }
        // Shortcut events get the same pre-hierarchy check but then go straight to Activity's
        // default handling.
        return super.dispatchKeyShortcutEvent(keyEvent);
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int flags = ActivityHooks.flags;
        ThemeUtils.applyTo(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The lifecycle is moved to CREATED before the superclass saves state.
        this.lifecycleRegistry.moveToState(LifecycleState.CREATED);
        super.onSaveInstanceState(bundle);
    }
}
