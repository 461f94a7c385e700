/*
 * Builds DonationActivity under Robolectric and clicks the monthly card. It records every value of
 * the billing purchaseInProgress LiveData, then checks the value sequence and that the success
 * overlay stays hidden.
 */
package com.drarelia.android.tildes.donations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DonationActivityTest {
    @Test
    public void aSubscriptionPurchaseStartsAndEndsUnpaid() {
        DonationActivity activity = Robolectric.buildActivity(DonationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // After the looper idles, billing setup has finished and reports the feature as supported,
        // so the purchase path is reachable.
        assertFalse(activity.billing.featureUnsupported);

        List<Object> inProgress = new ArrayList<>();
        // A LiveData observer receives the current value when it becomes active, so the leading
        // false is the state before the click.
        activity.billing.purchaseInProgress.observe(activity, inProgress::add);
        ((View) activity.binding.monthly1Card).performClick();
        ShadowLooper.idleMainLooper();

        // The flow started (true) and the user cancelled it: no purchase, no thank-you overlay.
        assertEquals(Arrays.asList(false, true, false), inProgress);
        assertEquals(View.GONE, ((View) activity.binding.successOverlay).getVisibility());
    }
}
