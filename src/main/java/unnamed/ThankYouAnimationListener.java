package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.drarelia.android.tildes.donations.DonationActivity;

/** Listens to the thank-you fade-in of the three tildes; what follows it is not known, so it adds nothing. */
public final class ThankYouAnimationListener extends AnimatorListenerAdapter {
    public final DonationActivity activity;
    public final ImageView redTilde;
    public final ImageView greenTilde;
    public final ImageView blueTilde;

    public ThankYouAnimationListener(DonationActivity activity, ImageView redTilde, ImageView greenTilde,
            ImageView blueTilde) {
        // Strong references: the activity and its three views stay reachable as long as the
        // animator holds this listener.
        this.activity = activity;
        this.redTilde = redTilde;
        this.greenTilde = greenTilde;
        this.blueTilde = blueTilde;
    }
}
