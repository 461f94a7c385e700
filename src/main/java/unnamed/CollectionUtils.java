/*
 * Collection helpers that copy sequences, maps and arrays into lists, maps and sets that keep
 * insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CollectionUtils extends SequenceUtilsBase {

    /**
     * Walks the iterator once. An empty sequence returns the shared EMPTY list and a one-item
     * sequence returns a singleton list, so only sequences of two or more items get a new
     * ArrayList.
     */
    public static List toList(ItemSequence sequence) {
        Object value;

        Iterator iterator = sequence.iterator();

        if (!iterator.hasNext()) {
            return EmptyListHolder.EMPTY;
        }

        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return ListFactory.singletonList(first);
        }

        ArrayList list = new ArrayList();
        list.add(first);
        do {
            value = iterator.next();
            list.add(value);
        } while (iterator.hasNext());

        return list;
    }

    /** A copy of the map, in its iteration order. */
    public static Map toMap(Map map) {
        // LinkedHashMap keeps the source map's iteration order in the copy.
        return new LinkedHashMap(map);
    }

    /** A set of the elements, in their order. */
    public static Set setOf(Object[] elements) {
        // Duplicate elements collapse to their first occurrence, and that position is kept.
        return new LinkedHashSet(Arrays.asList(elements));
    }
}
