/*
 * Builds the main-thread coroutine dispatcher once, when the class loads. It reads the fast
 * service loader property, then collects the dispatcher factories from a fixed one-element list.
 * If a factory was found, it wraps an async Handler on the main Looper in a MainHandlerDispatcher.
 * A missing factory or a missing main Looper goes to ErrorLog.throwIllegalState, and
 * MAIN_DISPATCHER stays null if that call returns.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {

    public static final MainHandlerDispatcher MAIN_DISPATCHER;

    static {
        int fastServiceLoaderFlag = ServiceLoaderFlags.FAST_SERVICE_LOADER;
        Object factory = null;
        String property = null;

        // A SecurityManager may forbid reading system properties; the exception is swallowed and
        // the property is treated as absent.
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }

        if (property != null) {
            Boolean.parseBoolean(property);
        }

        Iterator iterator;
        try {
            // Any failure while building the factory list surfaces as a ServiceConfigurationError
            // that keeps the original message and cause.
            iterator = Arrays.asList(new DispatcherFactory[]{new DispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        iterator.getClass();
        IteratorAdapter sequence = new IteratorAdapter(1, iterator);
        Iterator factories = SequenceUtils.toList(new SequenceWrapper(sequence)).iterator();
        // Takes the first factory and only walks past the rest, so with the single-element list
        // above that one factory is the one used.
        if (factories.hasNext()) {
            factory = factories.next();
            if (factories.hasNext()) {
                ((DispatcherFactory) factory).getClass();
                do {
                    ((DispatcherFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }

        MainHandlerDispatcher dispatcher = null;
        if ((DispatcherFactory) factory != null) {
            // A null main Looper means there is no main thread to dispatch to, so the error path
            // runs instead of building a dispatcher.
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                dispatcher = new MainHandlerDispatcher(Handlers.createAsync(mainLooper));
            } else {
                ErrorLog.throwIllegalState("The main looper is not available");
            }
        } else {
            ErrorLog.throwIllegalState("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }

        MAIN_DISPATCHER = dispatcher;
    }
}
