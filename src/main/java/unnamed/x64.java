/*
 * Array-backed list whose size is l, so only the first l slots of k count; m is the shared empty
 * instance. get checks the index against l and rejects null elements, c hands out the array
 * itself, and e and h return 0 and l.
 */
package unnamed;

import java.util.Objects;

public final class x64 extends s64 {
    public static final x64 m;
    public final transient int l;
    public final transient Object[] k;

    static {
        m = new x64(0, new Object[0]);
    }

    public x64(int length, Object[] elements) {
        super(1);
        this.k = elements;
        this.l = length;
    }

    @Override
    public final Object get(int index) {
        ta4.W(index, this.l);
        return Objects.requireNonNull(this.k[index]);
    }

    @Override
    public final int size() {
        return this.l;
    }

    @Override
    public final Object[] c() {
        return this.k;
    }

    @Override
    public final int e() {
        return 0;
    }

    @Override
    public final int h() {
        return this.l;
    }

    @Override
    public final int j(Object[] dst) {
        // dst must hold at least l elements, since the copy starts at index 0; the return value is
        // l.
        Object[] elements = this.k;
        int length = this.l;
        System.arraycopy(elements, 0, dst, 0, length);
        return length;
    }
}
