// Stands in for the bundled androidx Fragment as its own internals (state restore, back stack, DialogClickListener
// kind 3) use it; app code uses androidx.fragment.app.Fragment itself.
package unnamed;

import android.os.Bundle;

public class FragmentOwner {
    public int version;
    public String who;
    public boolean pendingPop;
    public Bundle savedFragmentState;
    public SavedStateController stateController;
}
