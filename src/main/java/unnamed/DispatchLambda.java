/*
 * Bundles four different two-argument callbacks in one class: kind picks the branch in invoke, and
 * target holds the captured object that branch casts to its own type. The second constructor fixes
 * kind to 2 for a FunctionTarget. Each branch casts p1 and p2 itself, so argument types that do
 * not match the kind fail with ClassCastException.
 */
package unnamed;

// two-argument lambda whose body is chosen by kind
public final class DispatchLambda extends LambdaBase implements CacheValue {
    public final Object target;
    public final int kind;

    public DispatchLambda(int kind, Object target) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        boolean result = false;
        switch (this.kind) {
            case 0: {
                ContentBlock content = (ContentBlock) this.target;
                Density density = (Density) p1;
                int flags = ((Number) p2).intValue();
                // Bit 0 of flags is passed through as is; the second argument is false only when
                // the low two bits equal 2, e.g. flags 3 gives (1, true) and flags 2 gives (0,
                // false).
                if (density.shouldApply(flags & 0x1,
                        (flags & 0x3) != 0x2)) {
                    content.render(0, density);
                } else {
                    density.discard();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ExitContext context = (ExitContext) this.target;
                ExitState entryState = (ExitState) p1;
                ExitState exitState = (ExitState) p2;
                if (entryState == ExitState.PostExit
                        && exitState == ExitState.PostExit
                        && !(context.state).exiting
                ) {
                    result = true;
                }
                return result;
            }
            case 2: {
                FunctionTarget functionTarget = (FunctionTarget) this.target;
                Density density = (Density) p1;
                ((Number) p2).intValue();
                functionTarget.apply(ViewBinder.bindingKey(1), density);
                return Unit.INSTANCE;
            }
            // Any kind other than 0, 1 or 2 ends here. An EffectWrapper's inner three-argument
            // function is invoked with MarkerKey.KEY, the density and 0, and that result, bound to
            // the density, replaces it before combining.
            default: {
                Reducer reducer = (Reducer) p1;
                Reducer effect = (Effect) p2;
                Density density = (Density) this.target;
                if (effect instanceof EffectWrapper) {
                    Object obj = ((EffectWrapper) effect).effect;
                    LayoutBase.checkArity(3, obj);
                    effect = ViewBinder.bind(density, (Reducer) ((ComposableFunction3) obj).invoke(MarkerKey.KEY, density, 0));
                }
                return reducer.combine(effect);
            }
        }
    }

    public DispatchLambda(FunctionTarget target, int ignored) {
        super(2);
        this.kind = 2;
        this.target = target;
    }
}
