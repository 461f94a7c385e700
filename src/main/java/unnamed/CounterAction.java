/*
 * Adds or subtracts one from a counter field of its target. Kind 0 treats the target as a Density,
 * and any other kind treats it as a CountHolder, so a mismatched target throws ClassCastException.
 */
package unnamed;

public final class CounterAction {

    public final int kind;
    public final Object target;

    public CounterAction(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    public final void increment() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Density) target).counter += 1;
                return;
            default:
                ((CountHolder) target).count += 1;
                return;
        }
    }

    public final void decrement() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Density) target).counter -= 1;
                return;
            default:
                ((CountHolder) target).count -= 1;
                return;
        }
    }

}
