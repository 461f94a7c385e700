/*
 * Stand-in for the crash-reporting service's component registry: one process-wide holder of the
 * reporting component, created on first use from the application context.
 */
package components;

import com.drarelia.android.tildes.TildesApplication;

import crashreport.CrashlyticsComponent;

public final class ComponentHolder {

    private static ComponentHolder instance;

    public final CrashlyticsComponent core = new CrashlyticsComponent(TildesApplication.appContext);

    public static synchronized ComponentHolder getInstance() {
        if (instance == null) {
            instance = new ComponentHolder();
        }
        return instance;
    }
}
