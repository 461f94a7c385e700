/*
 * Immutable list over a backing array in which only the first count slots are elements. The base
 * class can read the range [0, count) directly through internalArray, internalArrayStart and
 * internalArrayEnd, and copyIntoArray copies the same range. EMPTY wraps a zero-length array with
 * count 0.
 */
package unnamed;

public final class ArrayImmutableList extends ImmutableListBase {
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);

    public final transient Object[] elements;

    public final transient int count;

    public ArrayImmutableList(int i, Object[] objArr) {
        super(0);
        this.elements = objArr;
        this.count = i;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i = this.count;
        // Copies only slots 0 to count-1; the target must have room for count elements from index
        // 0, and the return value is how many were written.
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public Object[] internalArray() {
        return this.elements;
    }

    @Override
    public int internalArrayEnd() {
        return this.count;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override // java.util.List
    public final Object get(int i) {
        IntentUtils.checkElementIndex(i, this.count);
        Object obj = this.elements[i];
        // A null within range is treated as an error rather than returned.
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException();
    }

    @Override // java.util.List
    public final int size() {
        return this.count;
    }
}
