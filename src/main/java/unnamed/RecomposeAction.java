/*
 * Composable-lambda body that passes content, scope and state to ScopedContent.compose when R
 * accepts the change bits, and otherwise calls the composer's U method.
 */
package unnamed;

public final class RecomposeAction implements CacheValue {
    public final ComposableLambda content;
    public final ScopeContent scope;
    public final UiState state;

    public RecomposeAction(ScopeContent scope, UiState state, ComposableLambda operationInvoker) {
        this.scope = scope;
        this.state = state;
        this.content = operationInvoker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 of the second argument and whether its low two bits differ from 2 go to R: 3 gives
        // 1 and true, 2 gives 0 and false.
        int intValue = (Integer) obj2;
        int i = intValue & 1;
        boolean z = (intValue & 3) != 2;
        Density composer = (Density) obj;
        StaticLocal local = CompositionDefaults.value;
        if (com.drarelia.android.tildes.R(i, z)) {
            ComposableLambda content = this.content;
            ScopedContent.compose(this.scope, null, this.state, content, composer, 0);
        } else {
            composer.U();
        }
        return Unit.a;
    }
}
