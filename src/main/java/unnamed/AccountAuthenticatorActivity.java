/*
 * Activity base that answers an Android account-authenticator request. onCreate takes the
 * request's response object from the launching intent and tells it the request is continuing.
 * finish then sends it either resultBundle or a cancel error before the activity closes, so
 * subclasses must set resultBundle before calling finish.
 */
package unnamed;

import android.accounts.AccountAuthenticatorResponse;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AccountAuthenticatorActivity extends AppCompatActivity {
    /**
     * Set by subclasses before finish; if it is still null, finish reports a cancellation instead
     * of a result.
     */
    public Bundle resultBundle;

    public AccountAuthenticatorResponse authenticatorResponse = null;

    @Override // android.app.Activity
    public final void finish() {
        AccountAuthenticatorResponse accountAuthenticatorResponse = this.authenticatorResponse;
        if (accountAuthenticatorResponse != null) {
            Bundle bundle = this.resultBundle;
            if (bundle != null) {
                accountAuthenticatorResponse.onResult(bundle);
            } else {
                // Code 4 is AccountManager's canceled error code, used when no result bundle was
                // set.
                accountAuthenticatorResponse.onError(4, "canceled");
            }
            // Clearing the field means a second finish call cannot answer the same request again.
            this.authenticatorResponse = null;
        }
        super.finish();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        // Null when the activity was started without an authenticator request; then finish only
        // closes the activity.
        AccountAuthenticatorResponse accountAuthenticatorResponse = (AccountAuthenticatorResponse) getIntent().getParcelableExtra("accountAuthenticatorResponse");
        this.authenticatorResponse = accountAuthenticatorResponse;
        
        if (accountAuthenticatorResponse != null) {
            accountAuthenticatorResponse.onRequestContinued();
        }
    }
}
