/*
 * Keeps keyed entries in insertion order. clear empties the map and then clears each removed
 * entry. toString reports the simple class name, the hash in hex and the keys.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelStore {

    public final LinkedHashMap entries = new LinkedHashMap();

    public final void clear() {

        LinkedHashMap linkedHashMap = this.entries;
        // Empty the store before clearing the removed entries.
        Map map = CollectionUtils.toMap(linkedHashMap);
        linkedHashMap.clear();
        for (ViewContent viewContent : (Collection<ViewContent>) map.values())
            viewContent.clear();
    }

    @Override
    public final String toString() {

        String simpleName = ClassNames.lookup(ViewModelStore.class).simpleName();
        String name = simpleName;
        // Falls back to the literal class name when no simple name is found.
        if (simpleName == null)
            name = "ViewModelStore";
        int hashCode = hashCode();
        FeatureFlags.checkRadix(16);
        // Gives lowercase hex, e.g. hash 255 gives ff and output like ViewModelStore@ff(keys=...),
        // and a negative hash keeps its sign, e.g. -255 gives -ff.
        String hash = Integer.toString(hashCode, 16);

        String keys = IterableFormat.join((Iterable) this.entries.keySet());
        StringBuilder sb = new StringBuilder(String.valueOf(name).concat("@"));
        sb.append(hash);
        sb.append("(keys=");
        sb.append(keys);
        sb.append(")");
        return sb.toString();
    }
}
