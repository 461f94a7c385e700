/*
 * Iterates an array of keys and values in alternating slots, advancing the inherited index by two
 * per call; kind 0 returns a MapEntry of the pair, kind 1 the key, other kinds the value.
 */
package unnamed;

public final class ArrayMapIterator extends ArrayIterator {
	public final int kind;

	public ArrayMapIterator(int kind_arg) {
		super();
		this.kind = kind_arg;
	}

	@Override
	public final Object next() {
		switch(kind) {
			case 0: {
				final int offset = this.index;
				this.index = offset+2;
				return new MapEntry(0, this.array[offset], this.array[offset+1]);
			}
			case 1: {
				final int offset = this.index;
				this.index = offset+2;
				return this.array[offset];
			}
			default: {
				final int offset = this.index;
				this.index = offset+2;
				return this.array[offset+1];
			}
		}
	}
}
