// Stands in for a bundled library's builder base (renamed ListenerBase) that WrappedBuilder extends: made with a context.
package unnamed;

public abstract class ListenerBase {
    public final ContextHolder context;

    public ListenerBase(ContextHolder context) {
        this.context = context;
    }
}
