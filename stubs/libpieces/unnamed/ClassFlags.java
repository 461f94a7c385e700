package unnamed;

/** Stands in for the missing library type that ClassMetadata.getSource returns (no members are called). */
public interface ClassFlags {
}
