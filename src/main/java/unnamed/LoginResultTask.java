package unnamed;

import android.view.View;
import android.widget.Toast;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.login.cookie.CookieLoginActivity;

/**
 * Shows a login answer on the login screen (on the UI thread): a failure's message (code 3 no
 * connection, 4 wrong username or password, 5 account not saved, 7 no session cookie, 8 any
 * other refusal), or the two-factor step for the callback whose answer asked for the code.
 */
public final class LoginResultTask implements Runnable {
    public final CookieLoginActivity activity;
    public final CookieLoginCallback callback;
    public final int code;

    /**
     * No callback, so run() shows the message for code.
     */
    public LoginResultTask(CookieLoginActivity activity, int code) {
        this.activity = activity;
        this.callback = null;
        this.code = code;
    }

    public LoginResultTask(CookieLoginCallback callback, CookieLoginActivity activity) {
        this.activity = activity;
        this.callback = callback;
        // Code 2 is only a marker; run() takes the two-factor branch because callback is set.
        this.code = 2;
    }

    @Override
    public void run() {
        // The task can run after the screen closed or its views were released; then nothing is
        // shown.
        if (activity.isFinishing() || activity.binding == null) {
            return;
        }
        CookieLoginBinding binding = activity.binding;
        binding.progressIndicator.setVisibility(View.GONE);
        if (callback != null) {
            // The two-factor form carries the CSRF token of the anonymous session that the code
            // is posted with.
            String csrfToken = TildesHtml2Json.parseCsrfToken(callback.bodyBuffer.toByteArray());
            binding.usernameLayout.setVisibility(View.GONE);
            binding.passwordLayout.setVisibility(View.GONE);
            binding.showPassword.setVisibility(View.GONE);
            binding.cookieLayout.setVisibility(View.VISIBLE);
            binding.cookieInput.requestFocus();
            // From now on the login button posts the code with this callback's session and token
            // instead of logging in again.
            binding.loginButton.setOnClickListener(new TwoFactorClickListener(activity, callback, csrfToken));
            Toast.makeText(activity, R.string.two_factor_prompt, Toast.LENGTH_LONG).show();
            return;
        }
        int message;
        switch (code) {
            case 3:
                message = R.string.error_login_network;
                break;
            case 4:
                message = R.string.error_login_incorrect;
                break;
            case 5:
                message = R.string.error_login_account;
                break;
            case 7:
                message = R.string.error_login_no_cookie;
                break;
            // Code 8 and any code not listed get the general failure message.
            default:
                message = R.string.error_login_failed;
                break;
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
