/*
 * Observes values for a donation screen and updates its product cards, with the int type given at
 * construction deciding how each value is read. Type 0 takes a list of owned product ids, fades in
 * the success overlay and deselects the other cards. Types 1 and 2 and any other type take a
 * Boolean and set the selection of one card each.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.drarelia.android.tildes.donations.DonationActivity;

import java.util.List;

public final class DonationCallback implements Observer {

    public final int type;
    public final DonationActivity activity;

    public DonationCallback(DonationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {

        switch (this.type) {
            // A null or empty list leaves the screen untouched.
            case 0: {
                List products = (List) value;
                Uri redirect = DonationActivity.DONATION_URL;
                if (products != null && !products.isEmpty()) {
                    this.activity.resetAnimationViews();

                    // make sure the donation UI is now visible
                    ((ConstraintLayout) this.activity.binding.successOverlay).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) this.activity.binding.successOverlay).setAlpha(0.0f);
                    ((ConstraintLayout) this.activity.binding.successOverlay).animate().setDuration(250L).alpha(1.0f).withEndAction(new DispatchTask(21, this.activity));

                    // Only the first id found in the order yearly_donation_1, monthly_donation_1,
                    // monthly_donation_5 counts. For example, a list holding yearly_donation_1 and
                    // monthly_donation_5 deselects monthly_donation_1 and monthly_donation_5.
                    if (products.contains("yearly_donation_1")) {
                        this.activity.updateCardSelection("monthly_donation_1", false);
                        this.activity.updateCardSelection("monthly_donation_5", false);
                    } else if (products.contains("monthly_donation_1")) {
                        this.activity.updateCardSelection("yearly_donation_1", false);
                        this.activity.updateCardSelection("monthly_donation_5", false);
                    } else if (products.contains("monthly_donation_5")) {
                        this.activity.updateCardSelection("yearly_donation_1", false);
                        this.activity.updateCardSelection("monthly_donation_1", false);
                    }

                }

            }
            break;
            case 1: {
                Boolean hasYearlySubscription = (Boolean) value;
                Uri redirect = DonationActivity.DONATION_URL;
                this.activity.updateCardSelection("yearly_donation_1", hasYearlySubscription);
            }
            break;
            case 2: {
                Boolean hasMonthlySubscription = (Boolean) value;
                Uri redirect = DonationActivity.DONATION_URL;
                this.activity.updateCardSelection("monthly_donation_1", hasMonthlySubscription);
            }
            break;
            // Any type other than 0, 1 or 2 drives the monthly_donation_5 card.
            default: {
                Boolean hasMonthlySubscription = (Boolean) value;
                Uri redirect = DonationActivity.DONATION_URL;
                this.activity.updateCardSelection("monthly_donation_5", hasMonthlySubscription);
            }
        }
    }
}
