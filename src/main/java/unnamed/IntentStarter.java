/*
 * Task result that, when started, opens an intent for result from the given GoogleApiActivity.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class IntentStarter extends TaskResult {
    public final GoogleApiActivity activity;
    public final Intent intent;

    public IntentStarter(Intent intent, GoogleApiActivity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override // unnamed.TaskResult
    public final void start() {
        Intent intent = this.intent;
        // With a null intent, start does nothing; otherwise request code 2 identifies the result.
        if (intent != null) {
            this.activity.startActivityForResult(intent, 2);
        }
    }
}
