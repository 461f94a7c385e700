/*
 * Pairs an atomic reference, starting null, with a fresh listener list per instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ListenerHolder {
    public final AtomicReference ref;
    public final ListenerList listeners;

    public ListenerHolder() {
        this.ref = new AtomicReference(null);
        this.listeners = new ListenerList();
    }
}
