/*
 * Iterates a ModCountMap as entries, keys or values, selected by mode, over an underlying entry
 * iterator. It keeps a one-entry lookahead in nextEntry, so hasNext needs no call to the source.
 * lastEntry holds the entry that remove deletes. remove goes through the map and compares the
 * map's modCount with the snapshot in expectedModCount. It throws ConcurrentModificationException
 * on mismatch and refreshes the snapshot after its own removal.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

public final class MapIterator implements Iterator, MappedMarker {
    /**
     * Entry most recently stepped past; null before the first next and after a remove.
     */
    public Map.Entry lastEntry;
    /**
     * Lookahead entry; null means iteration is finished.
     */
    public Map.Entry nextEntry;
    // 0 yields entries, 1 keys, anything else values
    public final int mode;
    public final ModCountMap map;
    public final Iterator iterator;
    public int expectedModCount;

    public MapIterator(ModCountMap map, Iterator iterator, int mode) {
        this.mode = mode;
        this.map = map;
        this.iterator = iterator;
        this.expectedModCount = map.getRecord().modCount;
        // Primes the lookahead so hasNext is correct before the first next.
        this.advance();
    }

    public final void advance() {
        this.lastEntry = this.nextEntry;
        this.nextEntry = this.iterator.hasNext() ? (Map.Entry) this.iterator.next() : null;
    }

    @Override
    public final boolean hasNext() {
        return this.nextEntry != null;
    }

    @Override
    public final Object next() {
        Map.Entry entry;
        switch (this.mode) {
            case 0:
                // Entry mode advances first and wraps the iterator itself, so the returned view is
                // tied to lastEntry.
                this.advance();
                entry = this.lastEntry;
                if (entry != null) {
                    return new EntryView(this);
                }
                // An exhausted iterator signals IllegalStateException here, not
                // NoSuchElementException.
                throw new IllegalStateException();
            case 1:
                entry = this.nextEntry;
                if (entry == null) {
                    throw new IllegalStateException();
                }
                this.advance();
                return entry.getKey();
            default:
                entry = this.nextEntry;
                if (entry == null) {
                    throw new IllegalStateException();
                }
                this.advance();
                return entry.getValue();
        }
    }

    @Override
    public final void remove() {
        if (this.map.getRecord().modCount == this.expectedModCount) {
            Map.Entry entry = this.lastEntry;
            if (entry != null) {
                this.map.remove(entry.getKey());
                this.lastEntry = null;
                this.expectedModCount = this.map.getRecord().modCount;
                return;
            }
            // Calling remove twice, or before any next, leaves lastEntry null and fails.
            throw new IllegalStateException();
        }
        throw new ConcurrentModificationException();
    }
}
