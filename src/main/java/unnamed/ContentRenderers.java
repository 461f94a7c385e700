/*
 * Renders a content block inside a restartable composer group and registers a RecomposeLambda that
 * can repeat the call with the same block and flags.
 */
package unnamed;

public abstract class ContentRenderers
{
    public static final int DEFAULT_INDEX;
    static {
        DEFAULT_INDEX = 0;
        new ProvidedLocal(new DefaultProvider(25));
    }
    
    public static final void renderContent(final ContentBlock content, final UiComposer composer, final int n) {
        composer.startRestartGroup(442516910);
        if (composer.shouldExecute(n & 0x1, (n & 0x3) != 0x2)) {
            composer.startReplaceGroup(1766838549);
            composer.end(false);
            composer.startReplaceGroup(1767392772);
            content.invoke(composer, 6);
            composer.end(false);
        }
        else {
            composer.skipToGroupEnd();
        }
        final CallbackHolder s = composer.endRestartGroup();
        // endRestartGroup may return null, and only a non-null holder gets the RecomposeLambda
        // built from content and n.
        if (s != null) {
            s.target = new RecomposeLambda(content, n, 1);
        }
    }
}
