package unnamed;

/**
 * Implements BackCallback and declares no members of its own.
 */
public final class NoOpCallback2 implements BackCallback {
}
