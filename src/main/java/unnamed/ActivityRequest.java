/*
 * Final subclass that only forwards its owner and key to ActivityRequestBase.
 */
package unnamed;

public final class ActivityRequest extends ActivityRequestBase {
    public ActivityRequest(FragmentOwner owner, String key) {
        super(owner, key);
    }
}
