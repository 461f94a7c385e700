/*
 * Helpers for FieldMap values: one folds per-entry sizes into a single int, and the other merges
 * one map into another.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class PersistentMapOps {
	/**
	 * An empty map gives 0. Otherwise, for each entry, the MapEntrySizer size and the tag size for
	 * field i are folded into result through GroupContext.accumulate.
	 */
	public static int entrySetHash(int i, Object map, Object eqWrapper) {
		FieldMap objectMap = (FieldMap) map;
		final MapEntrySizer hashCodeWrapper = (MapEntrySizer) eqWrapper;
		if (objectMap.isEmpty()) {
			return 0;
		}
		int tagSize, eHash, result = 0;
		for (Map.Entry entry : (Set<Map.Entry>) objectMap.entrySet()) {
			Object key = entry.getKey();
			Object value = entry.getValue();
			tagSize = WireSizes.tagSize(i);
			eHash = MapEntrySizer.computeSize(hashCodeWrapper.metadata, key, value);
			result = GroupContext.accumulate(eHash, eHash, tagSize, result);
		}
		return result;
	}

	/**
	 * An empty otherMap returns the first map unchanged. Otherwise an immutable first map is
	 * copied before putAll, so it is left as it was.
	 */
	public static FieldMap mutablePutAll(Object immutableMap, Object otherMap) {
		FieldMap objectMap = (FieldMap) immutableMap;
		if (((FieldMap) otherMap).isEmpty()) {
			return objectMap;
		}
		if (!objectMap.isMutable) {
			objectMap = objectMap.mutableCopy();
		}
		objectMap.ensureMutable();
		if (!((FieldMap) otherMap).isEmpty()) {
			objectMap.putAll((Map<?, ?>) otherMap);
		}
		return objectMap;
	}
}
