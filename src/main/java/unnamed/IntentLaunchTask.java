/*
 * Wraps an Intent in an ActionTask2. execute returns without effect when the intent is null.
 */
package unnamed;

import android.content.Intent;

public final class IntentLaunchTask extends ActionTask2 {
    public final Intent intent;

    public IntentLaunchTask(Intent intent, TaskContext context) {
        this.intent = intent;
    }

    @Override
    public final void execute() {
        Intent intent = this.intent;
        if (intent != null) {
            throw null;
        }
    }
}
