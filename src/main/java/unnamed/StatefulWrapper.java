package unnamed;

/**
 * Always reports itself as stateful.
 */
public final class StatefulWrapper extends WrapperBase {
    public StatefulWrapper(StatefulContainer container) {
        super(container);
    }

    @Override
    public final boolean isStateful() {
        return true;
    }
}
