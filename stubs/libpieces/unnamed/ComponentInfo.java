package unnamed;

/** Stands in for the missing library type that ComponentProvider hands out (no members are called). */
public interface ComponentInfo {
}
