/*
 * Wraps a RowDataSource, forwarding every read to source whatever the type, and adds type-specific
 * refresh work on a shared CacheTable. Type 0 records index as the table's version, refreshes
 * fallback, then scans the cache's control words and evicts entries whose key is missing from keys
 * or sits at or past that version, before trimming to the limit. Other types set the limit,
 * refresh fallback, and trim only when the store has nothing pending.
 */
package unnamed;

import java.util.Map;

public final class DelegatingSnapshot implements RowDataSource {
	public final int type;
	public final CacheTable state;
	public final int index;
	public final RowDataSource fallback;
	public final RowDataSource source;

	public DelegatingSnapshot(RowDataSource source_arg, CacheTable state_arg, int index_arg, RowDataSource fallback_arg, int type_arg) {
		super();
		this.type = type_arg;
		this.state = state_arg;
		this.index = index_arg;
		this.fallback = fallback_arg;
		this.source = source_arg;
	}

	@Override
	public final Map getRows() {
		switch(type) {
			case 0: {
				return this.source.getRows();
			}
			default: {
				return this.source.getRows();
			}
		}
	}

	@Override
	public final void refresh() {
		final int type  = this.type;
		final RowDataSource fallback = this.fallback;
		final int index = this.index;
		final CacheTable state = this.state;
		switch(type) {
			case 0: {
				state.version = index;
				fallback.refresh();
				final KeyArray keys = state.keys;
				final Cache cache = state.cache;
				final long[] control = cache.control;
				final int maxIndex = control.length - 2;
				if(maxIndex >= 0) {
					int group = 0;
					for( ; ; ) {
						long slots = control[group];
						// skip groups in which no slot is full
						if((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
							// The last group is read as 7 slots and earlier groups as 8. When
							// group equals maxIndex, group - maxIndex is 0 and ~0 >>> 31 is 1,
							// giving 7; for earlier groups the difference is negative, so the
							// shift yields 0, giving 8.
							final int slotCount = 8 - (~(group - maxIndex) >>> 31);
							for(int j = 0; j < slotCount; j++) {
								// a full slot has its high bit clear
								if((slots & 0xffL) < 128L) {
									final int slot = (group << 3) + j;
									final Object element = cache.keys[slot];
									final Releasable value = (Releasable)cache.values[slot];
									final int indexOf = keys.indexOf(element);
									// An entry survives only if its key is found in keys below the
									// recorded version. Otherwise its key slot is tombstoned, its
									// value is released if the releaser agrees, and the slot is
									// removed.
									if(indexOf < 0 || indexOf >= state.version) {
										if(indexOf >= 0) {
											keys.array[indexOf] = HideMenuItems.TOMBSTONE;
										}
										if(state.releaser.shouldRelease(element)) {
											value.release();
										}
										cache.removeAt(slot);
									}
								}
								slots >>= 8;
							}
							if(slotCount != 8) {
								break;
							}
						}
						if(group == maxIndex) {
							break;
						}
						group++;
					}
				}
				state.trim(state.limit);
				break;
			}
			default: {
				state.limit = index;
				fallback.refresh();
				if(state.store.pending == null) {
					state.trim(state.limit);
				}
			}
		}
	}

	@Override
	public final int getRowCount() {
		switch(type) {
			case 0: {
				return this.source.getRowCount();
			}
			default: {
				return this.source.getRowCount();
			}
		}
	}

	@Override
	public final HashIndex getHeader() {
		switch(type) {
			case 0: {
				return this.source.getHeader();
			}
			default: {
				return this.source.getHeader();
			}
		}
	}

	@Override
	public final int getColumnCount() {
		switch(type) {
			case 0: {
				return this.source.getColumnCount();
			}
			default: {
				return this.source.getColumnCount();
			}
		}
	}
}
