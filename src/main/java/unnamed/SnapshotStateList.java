/*
 * List whose contents are an immutable ListSnapshot held in a chain of ListNode records that
 * starts at head. Reads take the record from Endpoints.readable and delegate to its ListSnapshot.
 * Most writes follow one optimistic pattern. They read the version and snapshot under
 * Endpoints.LOCK and build a changed copy with no lock held, returning early if nothing changed.
 * They then commit to the writable record under ListNodeStore.WRITE_LOCK, retrying if the version
 * moved, and call ListNodeStore.release once the lock is given up. retainAll and addAll at an
 * index hand this work to Endpoints.modify.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class SnapshotStateList implements Parcelable, StateObject, List, RandomAccess, IteratorMarker {
    public static final Parcelable.Creator<SnapshotStateList> CREATOR = new SnapshotParcelCreator(0);
    /**
     * Newest-first chain of state records; prependStateRecord pushes onto it, and
     * getFirstStateRecord exposes it through StateObject.
     */
    public ListNode head;

    public SnapshotStateList() {
        this(Snapshots.EMPTY);
    }

    public SnapshotStateList(ListSnapshot value) {
        ListSnapshot state = value;

        // A list created inside a non-global snapshot gets a second record, tagged with id 1 and
        // holding the same initial value, behind the first one, so it starts with two records.
        ListLock currentSnapshot = ListNodeStore.current();
        ListNode first = new ListNode(currentSnapshot.id(), state);
        if (!(currentSnapshot instanceof GlobalSnapshot)) {
            first.next = new ListNode(1L, state);
        }
        this.head = first;
    }

    @Override
    public final boolean add(Object o) {
        boolean b;
        // Retries until the new list is committed on top of the version that was read.
        do {
            int i;
            ListSnapshot r;

            synchronized (Endpoints.LOCK) {
                ListNode head = this.head;
                head.getClass();
                // The version read here is the one tryCommit checks later; the snapshot is the
                // base that the change is built on.
                ListNode current = (ListNode) ListNodeStore.readable(head);
                i = current.version;
                r = current.snapshot;
            }

            r.getClass();
            // adding returns a new list and leaves r as read; the equals check skips the write
            // when the result is unchanged.
            ListSnapshot mutator = r.adding(o);
            if (mutator.equals(r)) {
                return false;
            }

            ListNode head2 = this.head;
            head2.getClass();
            ListLock snapshot;
            synchronized (ListNodeStore.WRITE_LOCK) {
                snapshot = ListNodeStore.current();
                // tryCommit installs mutator only if the record still holds version i; on false
                // the loop starts over with a fresh read. Example: two threads both read version
                // 5. The first commits and moves it on. The second thread's commit then fails, so
                // it repeats its add on the list that now holds the first thread's element.
                b = Endpoints.tryCommit((ListNode) ListNodeStore.writable(head2, this, snapshot), i, mutator, true);
            }
            // Runs once per attempt, after WRITE_LOCK is released, whether or not the commit
            // succeeded.
            ListNodeStore.release(snapshot, this);
        } while (!b);
        return true;
    }

    @Override
    public final boolean addAll(Collection elements) {
        boolean b;
        do {
            int i;
            ListSnapshot r;

            synchronized (Endpoints.LOCK) {
                ListNode head = this.head;
                head.getClass();
                ListNode current = (ListNode) ListNodeStore.readable(head);
                i = current.version;
                r = current.snapshot;
            }

            r.getClass();
            ListSnapshot mutator = r.addingAll(elements);
            // If the collection adds nothing, the result matches r and false is returned without
            // writing.
            if (ActionBarHelper.sameState(mutator, r)) {
                return false;
            }

            ListNode head2 = this.head;
            head2.getClass();
            ListLock snapshot;
            synchronized (ListNodeStore.WRITE_LOCK) {
                snapshot = ListNodeStore.current();
                b = Endpoints.tryCommit((ListNode) ListNodeStore.writable(head2, this, snapshot), i, mutator, true);
            }
            ListNodeStore.release(snapshot, this);
        } while (!b);
        return true;
    }

    @Override
    public final ValueNode getFirstStateRecord() {
        return this.head;
    }

    @Override
    public final void clear() {
        // Writes unconditionally, with no read or retry. The record gets the empty snapshot and
        // both version counters go up, so any add or remove loop that read the old version fails
        // its commit and retries on the cleared list. WRITE_LOCK is taken before Endpoints.LOCK
        // here.
        ListNode head = this.head;
        head.getClass();
        ListLock snapshot;
        synchronized (ListNodeStore.WRITE_LOCK) {
            snapshot = ListNodeStore.current();
            ListNode writable = (ListNode) ListNodeStore.writable(head, this, snapshot);
            synchronized (Endpoints.LOCK) {
                writable.snapshot = Snapshots.EMPTY;
                writable.version = writable.version + 1;
                writable.structuralVersion = writable.structuralVersion + 1;
            }
        }
        ListNodeStore.release(snapshot, this);
    }

    @Override
    public final boolean contains(Object o) {
        // Each query works on the one ListSnapshot that Endpoints.readable returns for the call.
        return Endpoints.readable(this).snapshot.contains(o);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        return Endpoints.readable(this).snapshot.containsAll(elements);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Object get(int index) {
        return Endpoints.readable(this).snapshot.get(index);
    }

    @Override
    public final void prependStateRecord(ValueNode value) {
        // Pushes a record in front of the chain; the cast means the value must be a ListNode.
        value.next = this.head;
        this.head = (ListNode) value;
    }

    @Override
    public final int indexOf(Object o) {
        return Endpoints.readable(this).snapshot.indexOf(o);
    }

    @Override
    public final boolean isEmpty() {
        return Endpoints.readable(this).snapshot.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Iteration goes through ListIteratorImpl starting at index 0.
        return listIterator();
    }

    /**
     * Applies the removal to a builder copy of the snapshot: clearing subList(fromIndex, toIndex)
     * drops indices fromIndex to toIndex-1. For example, (1, 3) on [a, b, c, d] leaves [a, d]. An
     * empty range builds an equal list and returns without writing.
     */
    public final void removeRange(int fromIndex, int toIndex) {
        boolean b;
        do {
            int i;
            ListSnapshot r;

            synchronized (Endpoints.LOCK) {
                ListNode head = this.head;
                head.getClass();
                ListNode current = (ListNode) ListNodeStore.readable(head);
                i = current.version;
                r = current.snapshot;
            }

            r.getClass();
            OwnedCursor builder = r.builder();
            builder.subList(fromIndex, toIndex).clear();
            ListSnapshot mutator = builder.build();
            if (ActionBarHelper.sameState(mutator, r)) {
                return;
            }

            ListNode head2 = this.head;
            head2.getClass();
            ListLock snapshot;
            synchronized (ListNodeStore.WRITE_LOCK) {
                snapshot = ListNodeStore.current();
                b = Endpoints.tryCommit((ListNode) ListNodeStore.writable(head2, this, snapshot), i, mutator, true);
            }
            ListNodeStore.release(snapshot, this);
        } while (!b);
    }

    @Override
    public final int lastIndexOf(Object o) {
        return Endpoints.readable(this).snapshot.lastIndexOf(o);
    }

    @Override
    public final ListIterator listIterator() {
        return new ListIteratorImpl(this, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        boolean b;
        do {
            int i;
            ListSnapshot r;

            synchronized (Endpoints.LOCK) {
                ListNode head = this.head;
                head.getClass();
                ListNode current = (ListNode) ListNodeStore.readable(head);
                i = current.version;
                r = current.snapshot;
            }

            r.getClass();
            // Only the first match is removed. When obj is absent, mutator stays r, the equals
            // check holds, and false is returned with no write.
            int indexOf = r.indexOf(obj);
            ListSnapshot mutator;
            if (indexOf != -1) {
                mutator = r.removingAt(indexOf);
            } else {
                mutator = r;
            }
            if (mutator.equals(r)) {
                return false;
            }

            ListNode head2 = this.head;
            head2.getClass();
            ListLock snapshot;
            synchronized (ListNodeStore.WRITE_LOCK) {
                snapshot = ListNodeStore.current();
                b = Endpoints.tryCommit((ListNode) ListNodeStore.writable(head2, this, snapshot), i, mutator, true);
            }
            ListNodeStore.release(snapshot, this);
        } while (!b);
        return true;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        boolean b;
        do {
            int i;
            ListSnapshot r;

            synchronized (Endpoints.LOCK) {
                ListNode head = this.head;
                head.getClass();
                ListNode current = (ListNode) ListNodeStore.readable(head);
                i = current.version;
                r = current.snapshot;
            }

            r.getClass();
            ListSnapshot mutator = r.removingAll(new CollectionPredicate(0, elements));
            if (ActionBarHelper.sameState(mutator, r)) {
                return false;
            }

            ListNode head2 = this.head;
            head2.getClass();
            ListLock snapshot;
            synchronized (ListNodeStore.WRITE_LOCK) {
                snapshot = ListNodeStore.current();
                b = Endpoints.tryCommit((ListNode) ListNodeStore.writable(head2, this, snapshot), i, mutator, true);
            }
            ListNodeStore.release(snapshot, this);
        } while (!b);
        return true;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        // Like addAll at an index, this hands the read, change and commit cycle to
        // Endpoints.modify.
        return Endpoints.modify(this, new CollectionPredicate(2, collection));
    }

    @Override
    public final Object set(int index, Object element) {
        // The returned value comes from this read, taken once before the loop.
        final Object oldValue = get(index);
        boolean b;
        do {
            int i;
            ListSnapshot r;

            synchronized (Endpoints.LOCK) {
                ListNode head = this.head;
                head.getClass();
                ListNode current = (ListNode) ListNodeStore.readable(head);
                i = current.version;
                r = current.snapshot;
            }

            r.getClass();
            ListSnapshot mutator = r.replacing(index, element);
            if (mutator.equals(r)) {
                return oldValue;
            }

            ListNode head2 = this.head;
            head2.getClass();
            ListLock snapshot;
            synchronized (ListNodeStore.WRITE_LOCK) {
                snapshot = ListNodeStore.current();
                // Passes false where every other commit in this class passes true; set is the only
                // one of these mutations that keeps the element count.
                b = Endpoints.tryCommit((ListNode) ListNodeStore.writable(head2, this, snapshot), i, mutator, false);
            }
            ListNodeStore.release(snapshot, this);
        } while (!b);
        return oldValue;
    }

    @Override
    public final int size() {
        return Endpoints.readable(this).snapshot.getSize();
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        boolean z = true;
        // Accepted when 0 <= fromIndex <= toIndex <= size(); otherwise Checks.requireArgument is
        // called with the message.
        if (fromIndex >= 0 && fromIndex <= toIndex && toIndex <= size()) {
            z = false;
        }
        if (z) {
            Checks.requireArgument("fromIndex or toIndex are out of bounds");
        }
        return new WeakRangeList(this, fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray() {
        return ArrayConverters.toObjectArray(this);
    }

    @Override
    public final String toString() {
        ListNode currentFirst = this.head;
        currentFirst.getClass();
        // Reads head through ListNodeStore.readable directly and appends Object's identity hash
        // code, since the class does not override hashCode.
        return "SnapshotStateList(value=" + ((ListNode) ListNodeStore.readable(currentFirst)).snapshot + ")@" + hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Parcel layout is the element count followed by each element through Parcel.writeValue.
        // Both come from one snapshot, so the count matches the elements written.
        final ListSnapshot snapshot = Endpoints.readable(this).snapshot;
        final int size = snapshot.getSize();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeValue(snapshot.get(i));
        }
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return ArrayConverters.toTypedArray(this, array);
    }

    @Override
    public final void add(int index, Object element) {
        boolean b;
        do {
            int i;
            ListSnapshot r;

            synchronized (Endpoints.LOCK) {
                ListNode head = this.head;
                head.getClass();
                ListNode current = (ListNode) ListNodeStore.readable(head);
                i = current.version;
                r = current.snapshot;
            }

            r.getClass();
            ListSnapshot mutator = r.inserting(index, element);
            if (mutator.equals(r)) {
                return;
            }

            ListNode head2 = this.head;
            head2.getClass();
            ListLock snapshot;
            synchronized (ListNodeStore.WRITE_LOCK) {
                snapshot = ListNodeStore.current();
                b = Endpoints.tryCommit((ListNode) ListNodeStore.writable(head2, this, snapshot), i, mutator, true);
            }
            ListNodeStore.release(snapshot, this);
        } while (!b);
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        return Endpoints.modify(this, new AddAllAtIndex(index, collection));
    }

    @Override
    public final Object remove(int index) {
        // The returned element comes from this get, taken before the loop.
        Object element = get(index);
        boolean b;
        do {
            int i;
            ListSnapshot r;

            synchronized (Endpoints.LOCK) {
                ListNode head = this.head;
                head.getClass();
                ListNode current = (ListNode) ListNodeStore.readable(head);
                i = current.version;
                r = current.snapshot;
            }

            r.getClass();
            ListSnapshot mutator = r.removingAt(index);
            if (mutator.equals(r)) {
                return element;
            }

            ListNode head2 = this.head;
            head2.getClass();
            ListLock snapshot;
            synchronized (ListNodeStore.WRITE_LOCK) {
                snapshot = ListNodeStore.current();
                b = Endpoints.tryCommit((ListNode) ListNodeStore.writable(head2, this, snapshot), i, mutator, true);
            }
            ListNodeStore.release(snapshot, this);
        } while (!b);
        return element;
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new ListIteratorImpl(this, i);
    }
}
