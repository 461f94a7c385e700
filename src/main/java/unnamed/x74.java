/*
 * Set view over a map and a list. Membership asks the map and size reads the map's j field, while
 * iteration and copying go through the list, starting at position 0. A key whose map value is null
 * counts as absent.
 */
package unnamed;

import java.util.Iterator;

public final class x74 extends p74 {
    public final transient z74 k;

    @Override
    public final Iterator iterator() {
        return this.k.listIterator(0);
    }

    @Override
    public final int size() {
        return this.j.j;
    }

    @Override
    public final int c(Object[] dst) {
        return this.k.c(dst);
    }

    public final transient m74 j;

    @Override
    public final boolean contains(Object target) {
        return this.j.get(target) != null;
    }

    @Override
    public final j74 j() {
        return this.k;
    }

    public x74(m74 map, z74 list) {
        this.j = map;
        this.k = list;
    }
}
