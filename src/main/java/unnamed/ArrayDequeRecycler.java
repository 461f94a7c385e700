/*
 * Hands a k42 instance back to the shared k42.b deque so it can be reused, locking on that deque
 * so concurrent recycle calls do not interleave.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ArrayDequeRecycler extends oy1 {
    public ArrayDequeRecycler(long random) {
        super(random);
    }

    @Override
    public final void recycle(Object obj, Object obj2) {
        k42 item = (k42) obj;
        item.getClass();
        ArrayDeque arrayDeque = k42.b;
        synchronized (arrayDeque) {
            arrayDeque.offer(item);
        }
    }
}
