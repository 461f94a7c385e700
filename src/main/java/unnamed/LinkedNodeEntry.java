/*
 * A read-only map entry that also carries prev and next links and a wasAccessed flag, so it can
 * sit in a doubly linked chain. Keys are compared with ConfigLoader.areEqual and values by
 * identity.
 */
package unnamed;

import java.util.Map;

public final class LinkedNodeEntry implements Map.Entry, IteratorMarker {
	public final Object key;
	public final EntryValue value;

	public boolean wasAccessed;
	public LinkedNodeEntry prev;
	public LinkedNodeEntry next;

	public LinkedNodeEntry(EntryKey key, EntryValue value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this != o) {
			if (!(o instanceof LinkedNodeEntry)) {
				return false;
			} else {
				final LinkedNodeEntry linkedNodeEntry = (LinkedNodeEntry) o;
				if (!ConfigLoader.areEqual(this.key, linkedNodeEntry.key)
						|| this.value != linkedNodeEntry.value) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public final Object getKey() {
		return this.key;
	}

	@Override
	public final Object getValue() {
		return this.value;
	}

	/**
	 * The hash is 31 times the key hash, or 0 for a null key, plus the value hash, so value must
	 * be non-null here. Identical values hash alike, which keeps this in line with equals.
	 */
	@Override
	public final int hashCode() {
		final Object key = this.key;
		int hashCode2 = 0;
		if (key == null) {
			hashCode2 = 0;
		} else {
			hashCode2 = key.hashCode();
		}
		return hashCode2 * 31 + this.value.hashCode();
	}

	/**
	 * Always throws, because value is final.
	 */
	@Override
	public final Object setValue(final Object o) {
		throw new UnsupportedOperationException(
				"Operation is not supported for read-only collection");
	}

	@Override
	public final String toString() {
		return "Entry(key=" + this.key + ", value=" + this.value + ')';
	}
}
