/*
 * A read-only ListIterator over an s44, walking both ways with a single cursor. The cursor sits
 * between elements: next reads at it and then advances, previous steps back and then reads. The
 * size is taken once at construction, and add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends UnsupportedRemoveIterator implements ListIterator {
    public int cursor;
    /**
     * Fixed at construction, so later changes to the list's size are not seen by hasNext.
     */
    public final int size;
    public final s44 list;


    /**
     * The start index may be from 0 up to size inclusive. For a size of 3, i=3 starts at the end
     * with hasNext false. An out-of-range index goes to ObserverCallback.j with a message from
     * Endpoints.x0.
     */
    public IndexedListIterator(s44 list, int i) {
        super(0);
        int size = list.size();
        if (i < 0 || i > size) {
            ObserverCallback.j(Endpoints.x0("index", i, size));
            throw null;
        }
        this.size = size;
        this.cursor = i;
        this.list = list;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        // Past the end Check.o is called; null is returned only if that call returns.
        if (!hasNext()) {
            Check.o();
            return null;
        }
        int i = this.cursor;
        this.cursor = i + 1;
        return elementAt(i);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            Check.o();
            return null;
        }
        // The cursor moves back before the read, so next followed by previous returns the same
        // element.
        int i = this.cursor - 1;
        this.cursor = i;
        return elementAt(i);
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
