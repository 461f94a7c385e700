package unnamed;

/** Stands in for the component library's optional provider: its provider slot and the observer waiting for it. */
public final class ObserverSource {
    public static final Object NOT_PROVIDED = new Object();

    public Object provider = NOT_PROVIDED;
    public ProviderObserver pendingObserver;
}
