/*
 * ListenerBase subclass that only hands its ContextHolder to the superclass constructor.
 */
package unnamed;

public final class WrappedBuilder extends ListenerBase {

    public WrappedBuilder(ContextHolder context) {
        super(context);
    }
}
