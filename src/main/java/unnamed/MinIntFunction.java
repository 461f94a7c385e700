/*
 * Two-argument function object that narrows both Numbers to int and returns the smaller one boxed;
 * MIN is a shared instance.
 */
package unnamed;

public final class MinIntFunction extends FunctionRefBase implements TwoArgFunction {
    public static final MinIntFunction MIN = new MinIntFunction(2, MathFunctions.class, "min", "min(II)I", 1);

    @Override
    public final Object invoke(Object first, Object second) {
        // Narrowing happens before the comparison, so 2.9 and 2.1 both become 2 and the result is
        // 2.
        int intValue = ((Number) first).intValue();
        int intValue2 = ((Number) second).intValue();
        return Integer.valueOf(Math.min(intValue, intValue2));
    }

    public MinIntFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
