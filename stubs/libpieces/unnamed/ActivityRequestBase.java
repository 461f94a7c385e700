// Stands in for a bundled library's fragment activity-request base, which ActivityRequest names: only the members called.
package unnamed;

public abstract class ActivityRequestBase {
    public final FragmentOwner owner;
    public final String key;

    public ActivityRequestBase(FragmentOwner owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
