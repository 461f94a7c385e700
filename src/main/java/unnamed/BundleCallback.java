/*
 * Single-method callback that takes a Bundle and returns nothing.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
	void accept(Bundle bundle);
}
