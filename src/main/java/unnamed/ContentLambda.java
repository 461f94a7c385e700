/*
 * Captures the arguments of one ContentComposables.render call, so the same content can be
 * rendered again later with a composer supplied at call time.
 */
package unnamed;

public final class ContentLambda implements CacheValue {
    public final CallbackSet callbacks;
    public final ValueSource2 state;
    public final ColorSet colors;
    public final boolean enabled;
    public final ShapeSpec shape;
    public final ContentBlock content;
    public final int changed;

    public ContentLambda(final int changed, final ContentBlock content, final ValueSource2 state, final ShapeSpec shape, final CallbackSet callbacks, final ColorSet colors, final boolean enabled) {
        this.callbacks = callbacks;
        this.state = state;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final UiComposer composer = (UiComposer) p1;
        ContentComposables.render(FeatureFlags.updateChangedFlags(changed | 0x1), content, state, composer, shape, callbacks, colors, enabled);
        return VoidResult.INSTANCE;
    }
}
