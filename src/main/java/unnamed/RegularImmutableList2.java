/*
 * Fixed-size immutable list that reads straight from the array it is given, without copying it;
 * get checks the index against length and rejects null slots.
 */
package unnamed;

import java.util.Objects;

public final class RegularImmutableList2 extends ImmutableList {
    public final transient int length;
    public final transient Object[] array;
    public final transient int offset;

    public RegularImmutableList2(Object[] array, int offset, int length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    // Elements sit at every second slot of the backing array, starting at offset.
    @Override
    public final Object get(int i) {
        StateFactory.checkElementIndex(i, this.length);
        // With offset 1, index 2 reads slot 2 + 2 + 1 = 5.
        Object obj = this.array[(i + i) + this.offset];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final boolean k() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
