package unnamed;

/**
 * Held by a list fragment; none of the code sets it.
 */
public final class ListHelper {
}
