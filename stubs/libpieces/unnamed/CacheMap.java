package unnamed;

/** Stands in for the missing library cache map that ResultHolder2 creates (no members are called). */
public class CacheMap {
}
