package unnamed;

import android.text.Editable;
import android.view.View;

import com.drarelia.android.tildes.login.cookie.CookieLoginActivity;

/**
 * The login button in the two-factor step: posts the code (BillingLoginTask's request) with the
 * login's cookies and the two-factor form's CSRF token.
 */
public final class TwoFactorClickListener implements View.OnClickListener {
    public final CookieLoginActivity activity;
    public final CookieLoginCallback callback;
    public final String csrfToken;

    public TwoFactorClickListener(CookieLoginActivity activity, CookieLoginCallback callback, String csrfToken) {
        this.activity = activity;
        this.callback = callback;
        this.csrfToken = csrfToken;
    }

    @Override
    public void onClick(View view) {
        Editable text = activity.binding.cookieInput.getText();
        // A cleared field gives an empty code rather than null, and spaces around the code are
        // dropped.
        String code = text == null ? "" : text.toString().trim();
        // A fresh callback for this attempt, carrying the same username and password as the first
        // step.
        CookieLoginCallback codeCallback = new CookieLoginCallback(activity, callback.username2, callback.password2);
        // The request runs on the background executor, never on the main thread that handles the
        // click.
        AppExecutors.background.execute(new DispatchRunnable(29, new BillingLoginTask(code, csrfToken, activity.cookieManager, codeCallback), codeCallback));
    }
}
