package unnamed;

import java.util.LinkedHashMap;

/** Stands in for the lifecycle library's map of a MediatorLiveData's sources: write keeps the first entry of a key. */
public final class SourceMap extends LinkedHashMap<Object, Object> {
    public Object write(Object key, Object value) {
        return putIfAbsent(key, value);
    }
}
