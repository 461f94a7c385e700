package unnamed;

import com.drarelia.android.tildes.TildesApplication;

import org.chromium.net.CronetEngine;

/**
 * Holds the app's one Cronet engine, built through CronetEngine.Builder on first use.
 */
public final class CronetEngineHolder {
    public static CronetEngine engine;

    /**
     * Synchronized so that two first calls at once build only one engine.
     */
    public static synchronized CronetEngine getEngine() {
        if (engine == null) {
            engine = new CronetEngine.Builder(TildesApplication.instance).build();
        }
        return engine;
    }
}
