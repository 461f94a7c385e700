/*
 * Adapts a HashIndex function to DoubleUnaryOperator by passing the double to apply and unboxing
 * the Number it returns. Both kind values take the same path.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final int kind;
    public final HashIndex function;

    public DoubleFunctionAdapter(HashIndex delegate,int kind){
        this.kind = kind;
        this.function=delegate;
    }

    public final double applyAsDouble(double value) {
        int kind = this.kind;
        HashIndex function = this.function;
        switch(kind) {
            case 0:
                // A non-Number result throws ClassCastException, and a null result throws
                // NullPointerException.
                Number number = (Number)function.apply(value);
                return number.doubleValue();
            default:
                number = (Number)function.apply(value);
                return number.doubleValue();
        }
    }
}
