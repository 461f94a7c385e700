package unnamed;

/**
 * A list row made on the device (not from a page): never saved with the list's state.
 */
public abstract class TransientModel implements Identifiable {
}
