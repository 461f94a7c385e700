package unnamed;

/** Stands in for the missing library type that SourceProvider hands out (no members are called). */
public interface SourceData {
}
