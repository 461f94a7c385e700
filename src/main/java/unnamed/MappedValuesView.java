/*
 * Presents the values of a map as a Collection, with the kind code selecting the backing map type:
 * kind 0 casts the source to ArrayMap and every other kind casts it to HashMapBase. Size,
 * emptiness, membership and clearing go straight to the map. Removal by value either uses the
 * map's own index lookup or falls back to AbstractCollection, which removes through the iterator
 * returned here. Adding is never supported. A source that does not match its kind fails with
 * ClassCastException on first use.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MappedValuesView extends AbstractCollection implements Collection, IteratorMarker {

  public final int kind;
  public final Object source;

  public MappedValuesView(int kind, Object source) {
    super();
    this.kind = kind;
    this.source = source;
  }

  /**
   * Both branches throw, so the view can never grow through add.
   */
  public final boolean add(Object element) {
    switch (kind) {
      case 0:
        throw new UnsupportedOperationException();

      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  /**
   * For other kinds, AbstractCollection.addAll calls add for each element, so any non-empty
   * argument still throws and an empty one returns false.
   */
  public boolean addAll(Collection elements) {
    switch (kind) {
      case 0: {
        throw new UnsupportedOperationException();
      }
      default: {
        return super.addAll(elements);
      }
    }
  }

  public final void clear() {
    switch (kind) {
      case 0: {
        ArrayMap map = (ArrayMap) source;
        map.clear();
        break;
      }
      default: {
        HashMapBase map = (HashMapBase) source;
        map.clear();
        break;
      }
    }
  }

  public final boolean contains(Object value) {
    switch (kind) {
      case 0: {
        ArrayMap map = (ArrayMap) source;
        return map.containsValue(value);
      }
      default: {
        HashMapBase map = (HashMapBase) source;
        return map.containsValue(value);
      }
    }
  }

  public boolean isEmpty() {
    switch (kind) {
      case 0: {
        ArrayMap map = (ArrayMap) source;
        return map.isEmpty();
      }
      default: {
        // AbstractCollection.isEmpty checks size() == 0, so for a HashMapBase this reads its l
        // field.
        return super.isEmpty();
      }
    }
  }

  public final Iterator iterator() {
    int kind = this.kind;
    Object source = this.source;
    switch (kind) {
      case 0: {
        ArrayMap map = (ArrayMap) source;
        return new ArrayMapValuesIterator(map, 2);
      }
      default: {
        HashMapBase map = (HashMapBase) source;
        // Eight sub-iterators are built up front and handed with the map to HashMapIterator.
        ArrayIterator[] subIterators = new ArrayIterator[8];
        for (int i = 0; i < 8; i++) {
          subIterators[i] = new ArrayMapIterator(2);
        }
        return new HashMapIterator(map, subIterators);
      }
    }
  }

  public boolean remove(Object value) {
    switch (kind) {
      case 0: {
        ArrayMap map = (ArrayMap) source;
        // b is called before every removal path of kind 0, including removeAll and retainAll.
        map.b();
        int index = map.g(value);
        boolean modified = false;
        // A non-negative index from g counts as a match and is passed to j; a negative one leaves
        // the map unchanged and returns false.
        if (index >= 0) {
          modified = true;
          map.j(index);
        }
        return modified;
      }
      default: {
        // AbstractCollection.remove walks this view's iterator and removes through it.
        return super.remove(value);
      }
    }
  }

  public boolean removeAll(Collection elements) {
    switch (kind) {
      case 0: {
        ArrayMap map = (ArrayMap) source;
        map.b();
        // AbstractCollection.removeAll removes through this view's iterator.
        return super.removeAll(elements);
      }
      default: {
        return super.removeAll(elements);
      }
    }
  }

  public boolean retainAll(Collection elements) {
    switch (kind) {
      case 0: {
        ArrayMap map = (ArrayMap) source;
        map.b();
        return super.retainAll(elements);
      }
      default: {
        return super.retainAll(elements);
      }
    }
  }

  public final int size() {
    Object source = this.source;
    int size;
    switch (kind) {
      case 0:
        ArrayMap map = (ArrayMap) source;
        // Size is read from a field, not counted by iterating.
        size = map.o;
        return size;
      default:
        HashMapBase mapBase = (HashMapBase) source;
        size = mapBase.l;
        return size;
    }
  }

}
