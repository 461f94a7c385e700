/*
 * Holds observer state: the first constructor creates two factory values and an empty list, then
 * registers a callback with the given observer; the second only stores a value holder in
 * listeners.
 */
package unnamed;

import java.util.ArrayList;

public final class ObserverRegistry
{
    public volatile Object lazyValue;
    public final Object listeners;
    public volatile Object initialValue;

    public ObserverRegistry(ObserverSource observer)
    {
        Object initialValue = new ValueFactory(25);
        Object lazyValue = new ValueFactoryCompat(18);
        this.initialValue = initialValue;
        this.listeners = new ArrayList<>();
        this.lazyValue = lazyValue;
        // Registration is the last step, after all three fields are set.
        observer.addObserver(new ObserverCallback(this));
    }

    public ObserverRegistry(ValueHolder valueHolder)
    {
        this.listeners= valueHolder;
    }
}
