/*
 * Initializer that immediately hands the listener a result built from InitDefaults.DEFAULT,
 * ignoring the context and config; setListener keeps nothing.
 */
package unnamed;

import android.content.Context;

public class DefaultInitializer implements Initializer {
    @Override
    public void initialize(Context cx, final StartupConfig config, final InitListener listener) {
        listener.accept(new InitResult(InitDefaults.DEFAULT));
    }

    @Override
    public void setListener(InitListener listener) {

    }
}
