/*
 * Holds a shared ClientKey, created with 0, as the default scopes value.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConstants {
    public static final ClientKey defaultScopes = new ClientKey(0);

    static {
        Scope scope = new Scope(1, "profile");
        Scope scope2 = new Scope(1, "email");
    }
}
