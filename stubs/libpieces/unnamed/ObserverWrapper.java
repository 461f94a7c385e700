package unnamed;

/** Stands in for the lifecycle library's map() observer: each source value, mapped, becomes the mediator's value. */
public final class ObserverWrapper extends ValueConsumer {
    public final int kind;
    public final SourceMediator target;
    public final VersionHolder function;

    public ObserverWrapper(int kind, SourceMediator target, VersionHolder function) {
        this.kind = kind;
        this.target = target;
        this.function = function;
    }

    @Override
    public void accept(Object value) {
        target.setValue(function.apply(value));
    }
}
