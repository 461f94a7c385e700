/*
 * Holds a listener registry and registers itself with the given disposable when constructed.
 */
package unnamed;

public final class ListenerRegistrar {
    public final ListenerRegistry registry = new ListenerRegistry();

    public ListenerRegistrar(Disposable disposable) {
        disposable.register(this);
    }
}
