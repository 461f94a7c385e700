/*
 * Growable, array-backed random-access list of objects. Items live in elements slots 0 to size-1,
 * and slots past size are spare capacity. Every mutator calls checkMutable first and bumps
 * modCount after a change.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends MutableListBase implements RandomAccess {

    /**
     * Shared empty list, frozen in the static block so its mutators go through checkMutable.
     */
    public static final ObjectArrayList EMPTY_LIST = new ObjectArrayList(0, new Object[]{});

    static {
        EMPTY_LIST.isMutable = false;
    }

    public Object[] elements;
    public int size;

    /**
     * Keeps the given array itself rather than a copy; i must not exceed its length.
     */
    public ObjectArrayList(int i, Object[] objArr) {
        this.elements = objArr;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        checkMutable();
        int count = this.size;
        // An index equal to size is allowed, which appends; on a bad index the method returns
        // without inserting.
        if (i < 0 || i > count) {
            StringBuilder message = CommonUtils.buildMessage(i, "Index:", ", Size:");
            IndexErrors.reportOutOfBounds(this.size, message);
            return;
        }
        Object[] objArr = this.elements;
        if (count < objArr.length) {
            System.arraycopy(objArr, i, objArr, i + 1, count - i);
        } else {
            // Grows to count*3/2+1, for example from 4 to 7 or from 0 to 1, copying the two halves
            // around the gap at i.
            Object[] objArr2 = new Object[((count * 3) / 2) + 1];
            System.arraycopy(objArr, 0, objArr2, 0, i);
            System.arraycopy(this.elements, i, objArr2, i + 1, this.size - i);
            this.elements = objArr2;
        }
        this.elements[i] = obj;
        this.size++;
        this.modCount++;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            StringBuilder message = CommonUtils.buildMessage(i, "Index:", ", Size:");
            IndexErrors.reportOutOfBounds(this.size, message);
        }
    }

    /**
     * Returns a separate list whose array is padded with nulls up to i; a capacity below size
     * throws.
     */
    @Override
    public final ObjectList withCapacity(int i) {
        if (i >= this.size) {
            return new ObjectArrayList(this.size, Arrays.copyOf(this.elements, i));
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final Object remove(int i) {
        checkMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.size;
        // Removing the last item needs no shift.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        checkMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        this.modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        checkMutable();
        int i = this.size;
        Object[] objArr = this.elements;
        if (i == objArr.length) {
            // Same growth rule, for example from a full array of 10 to 16.
            this.elements = Arrays.copyOf(objArr, ((i * 3) / 2) + 1);
        }
        Object[] objArr2 = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = obj;
        this.modCount++;
        return true;
    }
}
