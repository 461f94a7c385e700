package unnamed;

/** Stands in for the missing library object whose per-id states CompatUtils.applySparseStates restores. */
public final class SparseStateHolder {
}
