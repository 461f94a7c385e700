// Stands in for a bundled library's no-argument function type (Kotlin's Function0 under another name), which CallbackRunnable calls: only the members called.
package unnamed;

public interface ValueSource2 {
    /** Runs the function and gives its result. */
    Object invoke();
}
