package unnamed;

/**
 * A list row that is not saved with the list's state.
 */
public abstract class UnsavableModel implements Identifiable {
}
