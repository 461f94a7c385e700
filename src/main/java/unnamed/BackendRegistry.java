/*
 * Lazily creates and caches transport backends by name. getBackend first checks the map. On a miss
 * it asks the factory lookup for a matching factory and builds it a context from the configured
 * application context, the wall clock and the monotonic clock. It stores the new backend so later
 * calls reuse it. Every lookup and insert happens under the instance lock.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
  public final Canvas2 config;
  public final LoaderManager factories;

  public final HashMap<String, Backend> backends = new HashMap<>();

  public BackendRegistry(Context applicationContext, Canvas2 config) {
    this.factories = new LoaderManager(24, applicationContext);
    this.config = config;
  }

  /**
   * Returns null when no factory matches the name. Nothing is cached in that case, so an unknown
   * name is looked up again on each call.
   */
  public final Backend getBackend(String name) {
    // Holding the lock across check, create and put stops two threads from creating two backends
    // for the same name.
    synchronized (this) {
      if (backends.containsKey(name)) {
        return backends.get(name);
      }

      CctBackendFactory factory = factories.findBackendFactory(name);
      if (factory == null) {
        return null;
      }

      Context context = (Context) config.applicationContext;
      BackendContext creationContext =
          new BackendContext(context, (TimeSource) config.wallClock, (TimeSource) config.monotonicClock, name);

      Backend backend = factory.create(creationContext);
      backends.put(name, backend);
      return backend;
    }
  }
}
