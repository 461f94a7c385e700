/*
 * Synchronized queue of reusable HeaderParser objects. Kind 1 gets a default-capacity deque, and
 * any other kind starts at capacity 0, which still grows.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ObjectPool {
   public final ArrayDeque items;

   public ObjectPool(int kind) {
      switch(kind) {
      case 1:
         this.items = new ArrayDeque();
         break;
      default:
         this.items = new ArrayDeque(0);
      }

   }

   public synchronized void release(HeaderParser parser) {
      // Data and header are cleared before queuing, so a pooled parser keeps no references to
      // earlier input.
      parser.data = null;
      parser.header = null;
      this.items.offer(parser);
   }
}
