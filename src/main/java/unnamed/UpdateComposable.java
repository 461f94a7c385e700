/*
 * Deferred call that re-runs ListFactory.render with the stored arguments, using the receiver as
 * the Density. Before each call the stored changed flags get their lowest bit set and pass through
 * ViewBinder.updateChangedFlags; the flags argument is only checked for null by the getClass call,
 * which throws on null. Every call returns Unit.INSTANCE.
 */
package unnamed;

public final class UpdateComposable implements CacheValue {
    public final Object appState;
    public final int tag;
    public final Modifier state;
    public final ComposableLambda content;
    public final int changed;

    public UpdateComposable(Object appState, int tag, Modifier state, ComposableLambda content, int changed) {
        this.appState = appState;
        this.tag = tag;
        this.state = state;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object receiver, Object flags) {
        Density density = (Density) receiver;
        ((Integer) flags).getClass();
        int updatedFlags = ViewBinder.updateChangedFlags(changed | 1);
        ListFactory.render(appState, tag, state, content, density, updatedFlags);
        return Unit.INSTANCE;
    }
}
