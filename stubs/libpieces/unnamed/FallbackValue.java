package unnamed;

/** Stands in for the missing library fallback that SharedInstances creates once (no members are called). */
public class FallbackValue {
}
