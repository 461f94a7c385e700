package unnamed;

/** Stands in for the missing library function type that FunctionHolder keeps (no members are called). */
public interface CacheValue {
}
