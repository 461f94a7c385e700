/*
 * Adapts CallbackState.emit into a three-argument Kotlin function reference, so code that expects
 * a Function3 can call emit with a state, a value and a continuation through the shared EMIT
 * instance.
 */
package unnamed;

public final class EmitReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {

    public static final EmitReference EMIT;

    static {
        // Arity 3 counts the receiver plus emit's two parameters, and the signature string is
        // emit's JVM descriptor.
        EmitReference emitReference =
                new EmitReference(3, CallbackState.class,
                        "emit",
                        "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        EMIT = emitReference;
    }

    @Override
    public final Object invoke(Object object1, Object object2, Object object3) {

        CallbackState callbackState = (CallbackState) object1;
        // The first argument must be a CallbackState and the third a Continuation, or the casts
        // throw ClassCastException; emit's result is returned as is.
        return callbackState.emit(object2, (kotlin.coroutines.Continuation) object3);
    }

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {

        super(arity, owner, name, signature, flags);
    }
}
