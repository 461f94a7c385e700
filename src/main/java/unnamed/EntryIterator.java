/*
 * Adapts two sources behind one Iterator, with the source chosen by the constructor through mode.
 * Mode 0 walks a HashMapBuilder's entries through a BuilderEntryIterator that is given eight
 * EntryNodeIterator instances. Mode 1 walks the items of a ReadOnlyWrapper. hasNext, next and
 * remove each switch on mode, and only mode 0 supports removal.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator, IteratorMarker {
    public final int mode;
    public final java.util.Iterator delegate;

    public EntryIterator(HashMapBuilder src) {
        this.mode = 0;
        // Eight node iterators are preallocated and handed to BuilderEntryIterator, and each one
        // is bound back to this iterator.
        ArrayIterator[] nodeIterators = new ArrayIterator[8];
        for (int i = 0; i < 8; i++) {
            nodeIterators[i] = new EntryNodeIterator(this);
        }
        this.delegate = new BuilderEntryIterator(src, nodeIterators);
    }

    public EntryIterator(ReadOnlyWrapper wrapper) {
        this.mode = 1;
        this.delegate = wrapper.items.iterator();
    }

    public final boolean hasNext() {
        int i = this.mode;
        java.util.Iterator iterator = this.delegate;
        switch (i) {
            case 0:
                // Mode 0 reads the delegate's hasNextEntry flag directly instead of calling its
                // hasNext.
                return ((BuilderEntryIterator) iterator).hasNextEntry;
            default:
                return iterator.hasNext();
        }
    }

    public final Object next() {
        int i = this.mode;
        java.util.Iterator iterator = this.delegate;
        switch (i) {
            case 0:
                return (Map.Entry) ((BuilderEntryIterator) iterator).next();
            default:
                return (WrappedItem) iterator.next();
        }
    }

    public final void remove() {
        switch (this.mode) {
            case 0:
                ((BuilderEntryIterator) this.delegate).remove();
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
