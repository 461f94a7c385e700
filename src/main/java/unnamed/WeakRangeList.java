/*
 * A List view over backing positions offset up to offset + size (end exclusive) of a da3 list,
 * translating each index by offset and forwarding reads and writes to the backing list. It keeps
 * its own size and a copy of the backing modification count. Checked calls compare that count
 * first, and mutators refresh it after their own change, so an edit made to the backing list
 * elsewhere makes the next checked call throw ConcurrentModificationException. retainAll instead
 * filters a snapshot of the backing state and retries the commit until it succeeds or nothing
 * changes. subList creates nested views on the same backing list.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class WeakRangeList implements List, IteratorMarker {
   public final da3 backing;
   /**
    * Backing index of this view's element 0.
    */
   public final int offset;
   public int size;
   /**
    * Backing modification count last seen by this view.
    */
   public int expectedModCount;

   /**
    * end is exclusive: offset 2 and end 5 give size 3, covering backing positions 2 to 4.
    */
   public WeakRangeList(da3 backing, int offset, int end) {
      this.backing = backing;
      this.offset = offset;
      this.expectedModCount = IntentUtils.getModCount(backing);
      this.size = end - offset;
   }

   public final boolean add(Object element) {
      this.checkForComodification();
      int start = this.offset;
      // Appends just past the view's last element: with offset 2 and size 3 the element goes to
      // backing index 5.
      this.backing.add(this.size + start, element);
      ++this.size;
      // Refreshed after this view's own change so that the change does not trip the next check.
      this.expectedModCount = IntentUtils.getModCount(this.backing);
      return true;
   }

   public final void add(int index, Object element) {
      this.checkForComodification();
      da3 list = this.backing;
      list.add(this.offset + index, element);
      ++this.size;
      this.expectedModCount = IntentUtils.getModCount(list);
   }

   public final boolean addAll(Collection elements) {
      return this.addAll(this.size, elements);
   }

   public final boolean addAll(int index, Collection elements) {
      this.checkForComodification();
      da3 list = this.backing;
      boolean changed = list.addAll(this.offset + index, elements);
      // Size grows by the collection's size only when the backing list reports a change.
      if (changed) {
         int oldSize = this.size;
         this.size = elements.size() + oldSize;
         this.expectedModCount = IntentUtils.getModCount(this.backing);
      }

      return changed;
   }

   public final void checkForComodification() {
      if (IntentUtils.getModCount(this.backing) != this.expectedModCount) {
         throw new ConcurrentModificationException();
      }
   }

   public final void clear() {
      // An empty view returns without checking the modification count.
      if (this.size > 0) {
         this.checkForComodification();
         int count = this.size;
         int start = this.offset;
         // Passes the backing range from start to start + count to j, then empties the view.
         this.backing.j(start, count + start);
         this.size = 0;
         this.expectedModCount = IntentUtils.getModCount(this.backing);
      }
   }

   public final boolean contains(Object element) {
      return this.indexOf(element) >= 0;
   }

   public final boolean containsAll(Collection elements) {
      Iterable iterable = elements;
      // An empty collection returns true without iterating.
      if (iterable instanceof Collection) {
         Collection collection = (Collection)iterable;
         if (collection.isEmpty()) {
            return true;
         }
      }

      Iterator iterator = iterable.iterator();

      while (iterator.hasNext()) {
         if (!this.contains(iterator.next())) {
            return false;
         }
      }

      return true;
   }

   public final Object get(int index) {
      this.checkForComodification();
      // The index is checked against this view's size, not the backing list's size.
      IntentUtils.checkElementIndex(index, this.size);
      return this.backing.get(this.offset + index);
   }

   public final int indexOf(Object element) {
      this.checkForComodification();
      int count = this.size;
      int start = this.offset;
      // Walks backing positions from start up to start + count, advancing the range iterator's
      // fields by hand.
      Iterator iterator = CryptoUtils.range(start, count + start).iterator();

      RangeIterator range;
      int current;
      do {
         range = (RangeIterator)iterator;
         if (!range.hasNext) {
            return -1;
         }

         current = range.next;
         if (current == range.end) {
            if (range.hasNext) {
               range.hasNext = false;
            } else {
               ErrorLog.logError();
               return 0;
            }
         } else {
            range.next = range.step + current;
         }
      } while (!ConfigLoader.equal(element, this.backing.get(current)));

      // Converts back to a view index: offset 2 with a match at backing 4 returns 2.
      return current - start;
   }

   public final boolean isEmpty() {
      return this.size == 0;
   }

   public final Iterator iterator() {
      return this.listIterator(0);
   }

   public final int lastIndexOf(Object element) {
      this.checkForComodification();

      // Scans backwards from the view's last backing position, so the last match wins.
      for (int position = this.size + this.offset - 1; position >= this.offset; --position) {
         if (ConfigLoader.equal(element, this.backing.get(position))) {
            return position - this.offset;
         }
      }

      return -1;
   }

   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   public final ListIterator listIterator(int index) {
      this.checkForComodification();
      IndexCursor cursor = new IndexCursor();
      cursor.index = index - 1;
      return new ListViewIterator(cursor, this);
   }

   public final boolean remove(Object element) {
      // Only the first occurrence is removed.
      int position = this.indexOf(element);
      if (position >= 0) {
         this.remove(position);
         return true;
      } else {
         return false;
      }
   }

   public final Object remove(int index) {
      this.checkForComodification();
      Object removed = this.backing.remove(this.offset + index);
      --this.size;
      this.expectedModCount = IntentUtils.getModCount(this.backing);
      return removed;
   }

   public final boolean removeAll(Collection elements) {
      Iterator iterator = elements.iterator();

      boolean result;
      boolean changed;
      // changed becomes true on the first successful removal and stays true.
      for (changed = false; iterator.hasNext(); changed = result) {
         Object element = iterator.next();
         boolean removed = this.remove(element);
         if (removed) {
            result = true;
         } else {
            result = changed;
            if (!changed) {
               continue;
            }
         }
      }

      return changed;
   }

   public final boolean retainAll(Collection elements) {
      this.checkForComodification();
      da3 list = this.backing;
      int start = this.offset;
      // end is exclusive in backing coordinates; oldSize is kept for counting removals afterwards.
      int end = this.size + start;
      int oldSize = list.size();

      // Retries until the filtered snapshot is committed or nothing changes
      boolean committed;
      do {
         int snapshotId;
         ListSnapshot snapshot;
         // The snapshot and its id are read together under the lock so they stay consistent.
         synchronized (IntentUtils.LOCK) {
            ListNode record = list.g;
            ListNode readable = (ListNode)ListNodeStore.readable(record);
            snapshotId = readable.snapshotId;
            snapshot = readable.snapshot;
         }

         MutableListView builder = snapshot.toMutable();
         // Only the view's sub-range of the mutable copy is filtered; elements outside it are left
         // as they are.
         builder.subList(start, end).retainAll(elements);
         ListSnapshot updated = builder.toSnapshot();
         // An unchanged snapshot means nothing was removed, so the loop exits without committing.
         if (ConfigLoader.equal(updated, snapshot)) {
            break;
         }

         ListNode head = list.g;

         ListLock lock;
         synchronized (ListNodeStore.LOCK) {
            lock = ListNodeStore.acquireLock();
            ListNode writable = (ListNode)ListNodeStore.writable(head, list, lock);
            // The commit is tied to the snapshot id that was read; if it fails, the loop reads a
            // fresh snapshot and filters again.
            committed = IntentUtils.tryCommit(writable, snapshotId, updated, true);
         }

         // The lock is released outside the synchronized block.
         ListNodeStore.release(lock, list);
      } while (!committed);

      // The drop in backing size gives the removal count: 10 before and 7 after means 3 removed
      // and the view shrinks by 3.
      int removedCount = oldSize - this.backing.size();
      if (removedCount > 0) {
         this.expectedModCount = IntentUtils.getModCount(this.backing);
         this.size -= removedCount;
      }

      return removedCount > 0;
   }

   public final Object set(int index, Object element) {
      // The index is checked before the modification count.
      IntentUtils.checkElementIndex(index, this.size);
      this.checkForComodification();
      da3 list = this.backing;
      Object previous = list.set(this.offset + index, element);
      this.expectedModCount = IntentUtils.getModCount(list);
      return previous;
   }

   public final int size() {
      return this.size;
   }

   public final List subList(int fromIndex, int toIndex) {
      // The bounds are relative to this view; out-of-range bounds are passed to
      // Checks.requireArgument.
      if (fromIndex < 0 || fromIndex > toIndex || toIndex > this.size) {
         Checks.requireArgument("fromIndex or toIndex are out of bounds");
      }

      this.checkForComodification();
      int start = this.offset;
      // fromIndex 1 and toIndex 3 on a view at offset 2 cover backing positions 3 and 4.
      return new WeakRangeList(this.backing, fromIndex + start, toIndex + start);
   }

   public final Object[] toArray() {
      return ArrayConverters.toArray(this);
   }

   public final Object[] toArray(Object[] array) {
      return ArrayConverters.toArray(this, array);
   }
}
