package unnamed;

/** Stands in for the missing library configuration that ConfigurableAdapter and LoaderWrapper pass to their base (no members are called). */
public interface AdapterConfig {
}
