/*
 * Looks up views by id, first in the primary finder while it is active and otherwise in the host
 * fragment's dialog, returning null when neither can serve.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class FallbackViewFinder extends TextMeasurer {
    public final HostFragment host;
    public final ViewFinder primary;

    public FallbackViewFinder(HostFragment host, ViewFinder viewFinder) {
        this.host = host;
        this.primary = viewFinder;
    }

    @Override
    public final View findViewById(int i) {
        ViewFinder viewFinder = this.primary;
        if (viewFinder.isActive()) {
            return viewFinder.findViewById(i);
        }
        Dialog dialog = this.host.dialog;
        if (dialog != null) {
            return dialog.findViewById(i);
        }
        // Reached only when the primary is inactive and the host has no dialog.
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.primary.isActive() || this.host.isDialogActive;
    }
}
