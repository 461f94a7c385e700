/*
 * Picks the shared tracer once, when the class loads: an idle tracer when the enable-idle-tracing
 * flag is found, otherwise a no-op tracer.
 */
package unnamed;

import internal.J.N;

import java.util.HashMap;

public abstract class TracingHelper {
    public static final NoOpTracer tracer;

    static {
        Tracker tracker = Tracker.instance;
        HashMap flags = (HashMap) tracker.flags;
        boolean enabled;
        // without a local flag map, ask the native side
        if (flags == null) {
            enabled = N.MsCvypjU("enable-idle-tracing");
        } else {
            // The local map is read while holding the tracker's lock.
            synchronized (tracker) {
                enabled = flags.containsKey("enable-idle-tracing");
            }
        }
        tracer = enabled ? new IdleTracer() : new NoOpTracer();
    }
}
