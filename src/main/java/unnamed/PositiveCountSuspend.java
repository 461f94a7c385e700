/*
 * A suspend lambda that reports whether its integer argument is greater than zero. invoke builds a
 * fresh instance through create and runs that instance at once.
 */
package unnamed;

public final class PositiveCountSuspend extends SuspendLambdaBase implements CacheValue {
    public int count;

    public PositiveCountSuspend(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        PositiveCountSuspend positiveCountSuspend = new PositiveCountSuspend(2, continuation);
        positiveCountSuspend.count = ((Number) value).intValue();
        return positiveCountSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        // create unboxes the int again, so count is set on the new instance that runs, not on this
        // one.
        PositiveCountSuspend positiveCountSuspend = (PositiveCountSuspend) create((Continuation) obj2, intValue);
        return positiveCountSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Endpoints.throwOnFailure(obj);
        return Boolean.valueOf(this.count > 0);
    }
}
