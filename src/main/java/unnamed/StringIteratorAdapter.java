/*
 * Read-only iterator that forwards to its delegate and casts each element to String, so a
 * non-String element throws ClassCastException. remove is always unsupported.
 */
package unnamed;

import java.util.Iterator;

public final class StringIteratorAdapter implements Iterator {
   public Iterator delegate;

   @Override
   public final boolean hasNext() {
      return this.delegate.hasNext();
   }

   @Override
   public final Object next() {
      return (String)this.delegate.next();
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException();
   }
}
