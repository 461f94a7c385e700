/*
 * Holds a one-element immutable set: membership, hashing and the string form all delegate to the
 * single element, and size is always 1.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        this.element = element;
    }

    /**
     * Builds a one-element list; a null element is reported with its index through
     * ErrorLog.raiseNull, and null is returned instead.
     */
    @Override
    public final ImmutableList j() {
        Object[] objects = {this.element};
        for (int i = 0; i < 1; i++) {
            ImmutableListHolder holder = ImmutableList.h;
            if (objects[i] == null) {
                ErrorLog.raiseNull(HashUtil.withPrefix(i, "at index "));
                return null;
            }
        }
        return ImmutableList.n(1, objects);
    }

    @Override
    public final boolean contains(Object o) {
        return this.element.equals(o);
    }

    /**
     * Writes the element into slot 0 of the caller's array and returns 1, the count written, so
     * the array needs at least one slot.
     */
    @Override
    public final int c(Object[] array) {
        array[0] = this.element;
        return 1;
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return StringConcat.join("[", this.element.toString(), "]");
    }
}
