package unnamed;

/** Stands in for glide's Headers interface that LazyHeaders implements: the headers as a map. */
public interface HeaderSource {
    java.util.Map getHeaders();
}
