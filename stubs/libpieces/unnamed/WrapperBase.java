// Stands in for a bundled library's wrapper base (renamed WrapperBase): wraps a container and says whether the wrapper keeps state.
package unnamed;

public abstract class WrapperBase {
    public final StatefulContainer container;

    public WrapperBase(StatefulContainer container) {
        this.container = container;
    }

    /** Whether this wrapper keeps state of its own. */
    public abstract boolean isStateful();
}
