package unnamed;

/** Stands in for the missing library base of ConfigurableAdapter and LoaderWrapper: it keeps their configuration. */
public class BaseAdapter2 {
    public final AdapterConfig config;

    public BaseAdapter2(AdapterConfig config) {
        this.config = config;
    }
}
