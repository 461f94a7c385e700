/*
 * Factory that ignores both arguments and returns a new DetailContentView on every call.
 */
package unnamed;

public final class ContentViewFactory implements ContentViewFactoryBase {
    @Override
    public final ViewContent create(ModuleContext moduleCtx, ModuleSettings settings) {
        return new DetailContentView();
    }
}
