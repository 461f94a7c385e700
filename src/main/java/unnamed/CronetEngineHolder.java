package unnamed;

import com.drarelia.android.tildes.TildesApplication;

import org.chromium.net.CronetEngine;

/**
 * The app's one Cronet engine, made on first use.
 */
public final class CronetEngineHolder {
    private static CronetEngine engine;

    private CronetEngineHolder() {
    }

    public static synchronized CronetEngine getEngine() {
        if (engine == null) {
            engine = new CronetEngine.Builder(TildesApplication.instance).build();
        }
        return engine;
    }
}
