package unnamed;

/** Stands in for a library's "refresh if the schedule says so" check. */
public interface Mappable {
    boolean refreshIfNeeded();
}
