/*
 * Replaces the ObservableData this binder follows. Before the switch, each observer of the old
 * source whose entry reports being attached to the given owner is removed. Observers of other
 * owners stay registered.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class LiveDataBinder extends LiveDataBase
{
    public ObservableData source;

    public final void bindSource(final ObservableData liveData, final LifecycleOwner2 owner)
    {
        final ObservableData old = this.source;
        if(old != null)
        {
            // Removes the observers of the old source that are attached to the owner
            ObservableData.assertMainThread("removeObservers");
            final Iterator iterator = old.observers.iterator();
            while(iterator.hasNext())
            {
                final Map.Entry entry = (Map.Entry)iterator.next();
                if(((ObserverEntry)entry.getValue()).isAttachedTo(owner))
                {
                    old.removeObserver((ValueObserver)entry.getKey());
                }
            }
        }
        // Assigned whether or not old was null, so passing null leaves the binder with no source.
        this.source = liveData;
    }
}
