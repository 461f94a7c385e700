package unnamed;

/** Stands in for the missing library type of ConfigHolder's config field (no members are called). */
public interface ConfigStore {
}
