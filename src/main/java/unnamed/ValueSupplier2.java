/*
 * Supplies a value chosen by kind: 0 asks the owner's delegate to compute it, and any other kind
 * builds keys from the owner's lazyValues entries.
 */
package unnamed;

public final class ValueSupplier2 implements ValueSource2 {
    public final int kind;
    public final ValueOwner owner;

    public ValueSupplier2(ValueOwner valueOwner, int i) {
        this.kind = i;
        this.owner = valueOwner;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.owner.delegate.compute();
            default:
                return AnimationKeys.createKeys(owner, (KeyEntry[]) this.owner.lazyValues.getValue());
        }
    }
}
