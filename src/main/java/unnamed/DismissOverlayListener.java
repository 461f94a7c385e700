package unnamed;

import android.view.View;

/** A tap on the donation screen's thank-you overlay hides it. */
public final class DismissOverlayListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // GONE rather than INVISIBLE, so the overlay also gives up its layout space.
        view.setVisibility(View.GONE);
    }
}
