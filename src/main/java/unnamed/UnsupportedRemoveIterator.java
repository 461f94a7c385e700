/*
 * An Iterator base whose remove always throws UnsupportedOperationException whatever the kind,
 * leaving hasNext and next to subclasses.
 */
package unnamed;

import java.util.Iterator;

public abstract class UnsupportedRemoveIterator implements Iterator {
    public final int kind;

    public UnsupportedRemoveIterator(int i) {
        this.kind = i;
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
