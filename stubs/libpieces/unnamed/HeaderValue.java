package unnamed;

/** Stands in for glide's header factory as LazyHeaders reads it: the header's value. */
public class HeaderValue {
    public String value;
}
