/*
 * Factory whose $type chooses the Delegate that createDelegate builds: 0 gives a DefaultDelegate
 * and any other value gives an AlternateDelegate, both bound to this factory.
 */
package unnamed;

public final class DelegateFactory extends DelegatingBase {
    public final int $type;

    public final Delegate createDelegate() {
        Delegate delegate;
        switch (this.$type) {
            case 0:
                delegate = new DefaultDelegate(this);
                break;
            default:
                delegate = new AlternateDelegate(this);
                break;
        }
        return delegate;
    }

    public DelegateFactory(int type) {
        super(1);
        this.$type = type;
    }


}
