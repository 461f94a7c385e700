/*
 * Calls c() on a weakly held SwitchCompat when the observed data changes or is invalidated, and
 * does nothing once the switch is collected, so the listener does not keep the view alive.
 */
package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class SwitchRefreshListener extends ChangeListener {
    public final WeakReference<SwitchCompat> switchRef;

    public SwitchRefreshListener(SwitchCompat switchCompat) {
        switchRef = new WeakReference<>(switchCompat);
    }

    @Override
    public final void onChanged() {
        SwitchCompat switchCompat = switchRef.get();
        if (switchCompat != null) {
            switchCompat.c();
        }
    }

    @Override
    public final void onInvalidated() {
        SwitchCompat switchCompat = switchRef.get();
        if (switchCompat != null) {
            switchCompat.c();
        }
    }
}
