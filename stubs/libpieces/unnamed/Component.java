package unnamed;

/** Stands in for the missing library type that ProviderFactory creates (no members are called). */
public interface Component {
}
