/*
 * Exposes EmitReference.EMIT as a shared three-argument function, fixed once when the class loads.
 */
package unnamed;

public abstract class DefaultSerializers {
    public static final kotlin.jvm.functions.Function3 defaultSerializer;

    static {
        EmitReference emit = EmitReference.EMIT;
        defaultSerializer = emit;
    }
}
