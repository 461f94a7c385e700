/*
 * Iterates by index over an IndexedMap's keys (kind 0) or values (kind 1), or over an IndexedSet's
 * backing array (kind 2 or any other value), and supports removal. Each constructor records the
 * owner's size once. next reads the slot at index and then advances. remove deletes the slot that
 * next just returned, then steps index and size back by one so that iteration carries on from that
 * slot.
 */
package unnamed;

import java.util.Iterator;

public final class CollectionIterator implements Iterator, IteratorMarker {
    /**
     * Set by next and cleared by remove, so each call to next allows at most one removal.
     */
    public boolean canRemove;
    public int index;
    /**
     * Size recorded at construction; only this iterator's own removals lower it.
     */
    public int size;
    public Object source;
    public int kind;

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object result;
            Object owner = source;
            int type = kind;
            switch (type) {
                default:
                    result = ((IndexedSet) owner).array[index];
                    break;
                case 0:
                    result = ((IndexedMap) owner).keyAt(index);
                    break;
                case 1:
                    result = ((IndexedMap) owner).valueAt(index);
                    break;
            }
            index++;
            canRemove = true;
            return result;
        } else {
            // If the iterator is exhausted, this error call is made; the null return below is
            // reached only if that call returns normally.
            ErrorLog.noSuchElement();
        }
        return null;
    }

    @Override
    public final void remove() {
        if (canRemove) {
            // For example, after next returned element 2, index is 3; remove resets it to 2,
            // removes slot 2 and lowers size from 5 to 4.
            index--;
            Object owner = source;
            int type = kind;
            switch (type) {
                default:
                    ((IndexedSet) owner).removeAt(index);
                    break;
                case 0:
                    ((IndexedMap) owner).removeAt(index);
                    break;
                case 1:
                    ((IndexedMap) owner).removeAt(index);
                    break;
            }
            size--;
            canRemove = false;
        } else {
            ErrorLog.illegalState("Call next() before removing an element.");
        }
    }

    public CollectionIterator(int size) {
        this.size = size;
    }

    public CollectionIterator(IndexedMap map, int type) {
        this(map.size);
        kind = type;
        switch (kind) {
            default:
                source = map;
                break;
            case 0:
                source = map;
                break;
            case 1:
                source = map;
                break;
        }
    }

    public CollectionIterator(IndexedSet set) {
        this(set.size);
        kind = 2;
        source = set;
    }
}
