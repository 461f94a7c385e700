/*
 * On detach, drops a key from a shared key set once no owner in the current owner list still uses
 * it, then hands that key to each listener. Both lists are fetched from their providers at detach
 * time, so they reflect the state at that moment rather than at construction. Keys in exemptKeys
 * are still removed from the set but produce no listener calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public final class ScopedListenerRemover implements ScopedResource2 {

    public final LazyValue2 listenersProvider;
    public final LazyValue2 ownersProvider;
    public final Object      key;
    public final Set        keySet;
    public final Set        exemptKeys;

    public ScopedListenerRemover(Object key, Set keySet, Set exemptKeys, LazyValue2 ownersProvider, LazyValue2 listenersProvider) {
        this.key = key;
        this.keySet = keySet;
        this.exemptKeys = exemptKeys;
        this.ownersProvider = ownersProvider;
        this.listenersProvider = listenersProvider;
    }

    @Override
    public final void onDetach() {
        Iterator iterator;
        boolean isRandomAccess;
        List owners = (List) ownersProvider.getValue();
        isRandomAccess = owners instanceof RandomAccess;
        boolean keep = false;
        ArrayList ownerKeys;
        // Owner keys are gathered by index for random-access lists and by iterator otherwise;
        // either way the result is the same list of keys.
        if (isRandomAccess) {
            ownerKeys = new ArrayList(owners.size());
            int size = owners.size();
            for (int i = 0; i < size; i++) {
                ownerKeys.add(((Composable) owners.get(i)).key);
            }
        } else {
            ownerKeys = new ArrayList(CollectionUtils2.collectionSizeOrDefault(owners, 10));
            Iterator iterator2 = owners.iterator();
            while (iterator2.hasNext()) {
                ownerKeys.add(((Composable) iterator2.next()).key);
            }
        }
        Object key = this.key;
        // keep is true only when no owner has the key and the set actually contained it, so a
        // second detach for the same key finds nothing to remove and calls no listener.
        if (!ownerKeys.contains(key))
            keep = keySet.remove(key);
        if (!keep || exemptKeys.contains(key))
            return;
        // Listeners are notified in reverse registration order.
        List listeners = (List) listenersProvider.getValue();
        if (listeners instanceof RandomAccess) {
            // Walks from the last index down to 0; an empty list gives -1 and returns at once.
            int i = listeners.size() - 1;
            if (i < 0)
                return;
            while (true) {
                int i1 = i - 1;
                ((ResultPair) listeners.get(i)).handler.handle(key);
                if (i1 < 0) {
                    break;
                } else
                    i = i1;
            }
        } else {
            List listenerList;
            // Lists of zero or one listener need no reversal, so they are only copied.
            if (listeners.size() <= 1)
                listenerList = ListUtils.toList(listeners);
            else {
                listenerList = ListUtils.toMutableList(listeners);
                Collections.reverse(listenerList);
            }
            iterator = listenerList.iterator();
            while (iterator.hasNext())
                ((ResultPair) iterator.next()).handler.handle(key);
        }
    }
}
