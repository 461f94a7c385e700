// Stands in for the bundled androidx Fragment as its own internals (and DialogClickListener kind 3) use it;
// app code uses androidx.fragment.app.Fragment itself.
package unnamed;

public class FragmentOwner {
    public int version;
}
