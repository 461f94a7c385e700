/*
 * Holds one CacheMap, created with each instance and kept in a final field.
 */
package unnamed;

public final class ResultHolder2 {
    public final CacheMap cache = new CacheMap();
}
