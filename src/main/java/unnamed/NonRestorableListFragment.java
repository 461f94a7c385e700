package unnamed;

/**
 * A list fragment that does not write its rows to disk when its state is saved.
 */
public interface NonRestorableListFragment {
}
