/*
 * Inflates cookie_login_activity and looks up each of its views once by id, so the login screen
 * reads fields instead of calling findViewById again. inflate is the only way to get an instance
 * because the constructor is private.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.drarelia.android.tildes.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout cookie_login_activity.
 */
public final class CookieLoginBinding {
    public final View root;
    public final TextInputLayout usernameLayout;
    public final TextInputEditText usernameInput;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText passwordInput;
    public final Button showPassword;
    /** The two-factor code field, shown when the site asks for it. */
    public final TextInputLayout cookieLayout;
    public final TextInputEditText cookieInput;
    public final Button loginButton;
    public final CircularProgressIndicator progressIndicator;

    /**
     * findViewById returns null for an id the layout lacks, so a field is null if the layout has
     * no view with that id.
     */
    private CookieLoginBinding(View root) {
        this.root = root;
        usernameLayout = root.findViewById(R.id.username_layout);
        usernameInput = root.findViewById(R.id.username_input);
        passwordLayout = root.findViewById(R.id.password_layout);
        passwordInput = root.findViewById(R.id.password_input);
        showPassword = root.findViewById(R.id.show_password);
        cookieLayout = root.findViewById(R.id.cookie_layout);
        cookieInput = root.findViewById(R.id.cookie_input);
        loginButton = root.findViewById(R.id.login_button);
        progressIndicator = root.findViewById(R.id.progress_indicator);
    }

    /**
     * The layout is inflated with a null parent and attachToRoot false, so the root's layout_
     * attributes are not applied here. The caller must attach root itself, for example by setting
     * it as the content view.
     */
    public static CookieLoginBinding inflate(LayoutInflater inflater) {
        return new CookieLoginBinding(inflater.inflate(R.layout.cookie_login_activity, null, false));
    }
}
