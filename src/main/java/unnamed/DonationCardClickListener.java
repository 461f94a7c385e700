/*
 * Starts the action of one card on the donation screen, picked by the kind given at construction:
 * viewing the donation URL, a one-time purchase through the activity's billing, or a subscription
 * through purchaseSku.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drarelia.android.tildes.donations.DonationActivity;

/**
 * The donation screen's cards: 0 opens the site's donation page, 1 and 2 buy the one-time
 * donations, 3 to 5 the yearly, monthly 1 and monthly 5 subscriptions.
 */
public final class DonationCardClickListener implements View.OnClickListener {
    public final DonationActivity activity;
    public final int kind;

    public DonationCardClickListener(DonationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind outside 0 to 4 falls to default and buys monthly_donation_5, so an unexpected
        // kind still starts a purchase.
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, DonationActivity.DONATION_URL));
                return;
            case 1:
                // One-time donations go to the billing's launchPurchaseFlow directly.
                activity.billing.launchPurchaseFlow(activity, "donation_1");
                return;
            case 2:
                activity.billing.launchPurchaseFlow(activity, "donation_5");
                return;
            case 3:
                activity.purchaseSku("yearly_donation_1");
                return;
            case 4:
                activity.purchaseSku("monthly_donation_1");
                return;
            default:
                activity.purchaseSku("monthly_donation_5");
        }
    }
}
