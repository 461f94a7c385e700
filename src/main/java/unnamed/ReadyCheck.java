/*
 * Readiness query: isReady reports whether the implementer is ready.
 */
package unnamed;

public interface ReadyCheck {
    boolean isReady();
}
