/*
 * Donation screen that inflates its layout, verifies and binds every required view, and wires the
 * donation cards to a process-wide BillingManager. Each card click goes to a
 * DonationCardClickListener with its own index. Purchases go through purchaseSku, which either
 * reports that billing is unavailable, opens the Play subscription page for a SKU already owned,
 * or starts a purchase flow. onStart observes purchase updates and the three subscription SKUs
 * through DonationCallback, then asks for current purchases, and updateCardSelection recolors the
 * matching card. playThankYouAnimation resets three tilde images and fades them in together.
 */
package com.drarelia.android.tildes.donations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.card.MaterialCardView;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;

import java.util.Objects;
import java.util.WeakHashMap;

import unnamed.AlertBuilder;
import unnamed.AppBarBinding;
import unnamed.BadgeViewHolder;
import unnamed.BillingManager;
import unnamed.DismissOverlayListener;
import unnamed.DonationCallback;
import unnamed.DonationCardClickListener;
import unnamed.ErrorLog;
import unnamed.InsetsListener;
import unnamed.NavigationHost;
import unnamed.PaddingInsetsListener;
import unnamed.ThankYouAnimationListener;
import unnamed.ThemedActivity;
import unnamed.ViewCompatHolder;

public class DonationActivity extends ThemedActivity implements NavigationHost {

    public static final Uri DONATION_URL = Uri.parse("https://docs.tildes.net/donate");

    /**
     * The one-time list is passed to the BillingManager constructor twice, once as the second
     * argument and once as the fourth.
     */
    public static final String[] oneTimeSkus = {"donation_1", "donation_5"};
    public static final String[] subscriptionSkus = {"monthly_donation_1", "monthly_donation_5", "yearly_donation_1"};

    /**
     * Assigned only after every required view is found, and read by every later method.
     */
    public BadgeViewHolder binding;
    public BillingManager billing;
    /**
     * The stroke colors of the donate-to-Tildes card, captured in onCreate. updateCardSelection
     * restores them when a subscription card is no longer selected.
     */
    public ColorStateList defaultStrokeColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the view is attached later through setContentView.
        View view = getLayoutInflater().inflate(R.layout.donation_activity, null, false);
        // Bind the layout's views; the first required view that is missing is reported by its id
        int id = R.id.amounts_in_usd;
        // Each step first sets id to the view it is about to look up, so a break leaves id naming
        // that view. For example, if animation_cone is absent, id is R.id.animation_cone when
        // control jumps to the failure report. Some views are only checked for presence and are
        // not kept.
        missingView:
        {
            if ((TextView) ViewBindings.findChildViewById(view, R.id.amounts_in_usd) == null) break missingView;
            id = R.id.animation_anchor;
            if (ViewBindings.findChildViewById(view, R.id.animation_anchor) == null) break missingView;
            id = R.id.animation_blue_tilde;
            ImageView blueTilde = (ImageView) ViewBindings.findChildViewById(view, R.id.animation_blue_tilde);
            if (blueTilde == null) break missingView;
            id = R.id.animation_cone;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.animation_cone) == null) break missingView;
            id = R.id.animation_green_tilde;
            ImageView greenTilde = (ImageView) ViewBindings.findChildViewById(view, R.id.animation_green_tilde);
            if (greenTilde == null) break missingView;
            id = R.id.animation_red_tilde;
            ImageView redTilde = (ImageView) ViewBindings.findChildViewById(view, R.id.animation_red_tilde);
            if (redTilde == null) break missingView;
            id = R.id.app_bar_layout;
            View appBarView = ViewBindings.findChildViewById(view, R.id.app_bar_layout);
            if (appBarView == null) break missingView;
            // The app bar's own child views are bound separately through AppBarBinding.
            AppBarBinding appBar = AppBarBinding.bind(appBarView);
            id = R.id.donate_to_app_heading;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.donate_to_app_heading) == null) break missingView;
            id = R.id.donate_to_tildes_card;
            MaterialCardView donateToTildesCard =
                    (MaterialCardView) ViewBindings.findChildViewById(view, R.id.donate_to_tildes_card);
            if (donateToTildesCard == null) break missingView;
            id = R.id.donate_to_tildes_heading;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.donate_to_tildes_heading) == null) break missingView;
            id = R.id.donate_to_tildes_text;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.donate_to_tildes_text) == null) break missingView;
            id = R.id.one_time_1;
            MaterialCardView oneTime1Card = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.one_time_1);
            if (oneTime1Card == null) break missingView;
            id = R.id.one_time_5;
            MaterialCardView oneTime5Card = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.one_time_5);
            if (oneTime5Card == null) break missingView;
            id = R.id.one_time_donations_flow;
            if ((Flow) ViewBindings.findChildViewById(view, R.id.one_time_donations_flow) == null) break missingView;
            id = R.id.open_tildes_donation_webpage_icon;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.open_tildes_donation_webpage_icon) == null)
                break missingView;
            id = R.id.root_scroll_view;
            ScrollView rootScrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.root_scroll_view);
            if (rootScrollView == null) break missingView;
            id = R.id.subscription_1_per_month_card;
            MaterialCardView monthly1Card =
                    (MaterialCardView) ViewBindings.findChildViewById(view, R.id.subscription_1_per_month_card);
            if (monthly1Card == null) break missingView;
            id = R.id.subscription_1_per_month_text;
            TextView monthly1Text = (TextView) ViewBindings.findChildViewById(view, R.id.subscription_1_per_month_text);
            if (monthly1Text == null) break missingView;
            id = R.id.subscription_1_per_year_card;
            MaterialCardView yearly1Card =
                    (MaterialCardView) ViewBindings.findChildViewById(view, R.id.subscription_1_per_year_card);
            if (yearly1Card == null) break missingView;
            id = R.id.subscription_1_per_year_text;
            TextView yearly1Text = (TextView) ViewBindings.findChildViewById(view, R.id.subscription_1_per_year_text);
            if (yearly1Text == null) break missingView;
            id = R.id.subscription_5_per_month_card;
            MaterialCardView monthly5Card =
                    (MaterialCardView) ViewBindings.findChildViewById(view, R.id.subscription_5_per_month_card);
            if (monthly5Card == null) break missingView;
            id = R.id.subscription_5_per_month_text;
            TextView monthly5Text = (TextView) ViewBindings.findChildViewById(view, R.id.subscription_5_per_month_text);
            if (monthly5Text == null) break missingView;
            id = R.id.subscriptions_flow;
            if ((Flow) ViewBindings.findChildViewById(view, R.id.subscriptions_flow) == null) break missingView;
            id = R.id.success_overlay;
            ConstraintLayout successOverlay =
                    (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.success_overlay);
            if (successOverlay == null) break missingView;
            id = R.id.tap_to_dismiss_success_overlay;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tap_to_dismiss_success_overlay) == null)
                break missingView;
            id = R.id.thank_you;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.thank_you) == null) break missingView;
            id = R.id.tildes_donation_webpage_text;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tildes_donation_webpage_text) == null)
                break missingView;
            id = R.id.why_donate_heading;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.why_donate_heading) == null) break missingView;
            id = R.id.why_donate_text;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.why_donate_text) == null) break missingView;

            // Reached only when every lookup succeeded. The cast requires the layout's root to be
            // a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new BadgeViewHolder(root, blueTilde, greenTilde, redTilde, appBar, donateToTildesCard,
                    oneTime1Card, oneTime5Card, rootScrollView, monthly1Card, monthly1Text, yearly1Card,
                    yearly1Text, monthly5Card, monthly5Text, successOverlay);
            setContentView(root);
            // The toolbar inside the app bar becomes the action bar, which is what makes the home
            // button in onOptionsItemSelected appear.
            setSupportActionBar((Toolbar) ((AppBarBinding) binding.appBar).toolbar);
            ActionBar actionBar = getSupportActionBar();
            // Throws NullPointerException if no action bar results from the previous call.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeButtonEnabled(true);

            defaultStrokeColor = ((MaterialCardView) binding.donateToTildesCard)
                    .getStrokeColorStateList();

            Application application = getApplication();
            // Double-checked lazy creation of the shared BillingManager. The outer check avoids
            // locking once the instance exists, and the inner check inside the lock stops two
            // threads from each building one. It is constructed with the Application rather than
            // this activity.
            if (BillingManager.instance == null) {
                synchronized (BillingManager.class) {
                    if (BillingManager.instance == null) {
                        BillingManager.instance = new BillingManager(application, oneTimeSkus, subscriptionSkus,
                                oneTimeSkus);
                    }
                }
            }
            billing = BillingManager.instance;

            ((MaterialCardView) binding.donateToTildesCard).setOnClickListener(new DonationCardClickListener(this, 0));
            ((MaterialCardView) binding.oneTime1Card).setOnClickListener(new DonationCardClickListener(this, 1));
            ((MaterialCardView) binding.oneTime5Card).setOnClickListener(new DonationCardClickListener(this, 2));
            ((MaterialCardView) binding.yearly1Card).setOnClickListener(new DonationCardClickListener(this, 3));
            ((MaterialCardView) binding.monthly1Card).setOnClickListener(new DonationCardClickListener(this, 4));
            ((MaterialCardView) binding.monthly5Card).setOnClickListener(new DonationCardClickListener(this, 5));
            ((ConstraintLayout) binding.successOverlay).setOnClickListener(new DismissOverlayListener());

            // The scroll view gets its insets through a PaddingInsetsListener (16) wrapped in an
            // InsetsListener (24).
            ScrollView scrollView = (ScrollView) binding.scrollView;
            PaddingInsetsListener paddingListener = new PaddingInsetsListener(16);
            InsetsListener insetsListener = new InsetsListener(24, paddingListener);
            WeakHashMap viewMap = ViewCompatHolder.viewMap;
            ViewCompat.setOnApplyWindowInsetsListener(scrollView, insetsListener);
            // Returning here skips the failure report, which only a break from the block can
            // reach.
            return;
        }
        // getResourceName gives the full resource name of the first missing view, so the failure
        // names it exactly.
        ErrorLog.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final InsetsAwareAppBarLayout getAppBarLayout() {
        // Valid only after onCreate has assigned binding.
        return (InsetsAwareAppBarLayout) ((AppBarBinding) binding.appBar).appBarLayout;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button is sent to the back dispatcher, so it behaves like the
        // system back action, including any registered callbacks.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void playThankYouAnimation() {
        // Resetting first ensures every play starts from alpha 0 with no translation, even if an
        // earlier play left the views moved or visible.
        resetAnimationViews();

        final ImageView redTilde = (ImageView) binding.redTilde;
        final ImageView greenTilde = (ImageView) binding.greenTilde;
        final ImageView blueTilde = (ImageView) binding.blueTilde;

        // Fade all three together from transparent to fully opaque
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        // All three fades run together for 250 ms with an accelerating curve. What follows once
        // they start or finish is up to ThankYouAnimationListener, which receives all three views.
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(redTilde, "alpha", 0f, 1f);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(greenTilde, "alpha", 0f, 1f);
        ObjectAnimator animation3 = ObjectAnimator.ofFloat(blueTilde, "alpha", 0f, 1f);
        AnimatorSet animation = new AnimatorSet();
        animation.setDuration(250);
        animation.setInterpolator(interpolator);
        animation.playTogether(animation1, animation2, animation3);

        animation.addListener(new ThankYouAnimationListener(this, redTilde, greenTilde, blueTilde));

        animation.start();
    }

    public final void purchaseSku(String sku) {
        // When billing reports the feature unsupported, a dialog appears with an OK button that
        // has no click handler, and no purchase is attempted.
        if (billing.featureUnsupported) {
            AlertBuilder builder = new AlertBuilder(this);
            builder.setMessage(R.string.error_billing_unavailable);
            builder.setPositiveButton(R.string.ok, null);
            builder.show();
        } else if (Boolean.TRUE.equals(billing.observeSku(sku).getValue())) {
            String uri = "https://play.google.com/store/account/subscriptions?sku="
                    + sku + "&package=" + getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } else if ("yearly_donation_1".equals(sku)) {
            billing.launchPurchaseFlow(this, "yearly_donation_1", "monthly_donation_1", "monthly_donation_5");
        } else if ("monthly_donation_1".equals(sku)) {
            billing.launchPurchaseFlow(this, "monthly_donation_1", "yearly_donation_1", "monthly_donation_5");
        } else if ("monthly_donation_5".equals(sku)) {
            billing.launchPurchaseFlow(this, "monthly_donation_5", "yearly_donation_1", "monthly_donation_1");
        }
    }

    /**
     * Returns the three tildes to their starting state: transparent and with no X or Y offset.
     */
    public final void resetAnimationViews() {
        ((ImageView) binding.redTilde).setAlpha(0f);
        ((ImageView) binding.greenTilde).setAlpha(0f);
        ((ImageView) binding.blueTilde).setAlpha(0f);

        ((ImageView) binding.redTilde).setTranslationX(0f);
        ((ImageView) binding.redTilde).setTranslationY(0f);
        ((ImageView) binding.greenTilde).setTranslationX(0f);
        ((ImageView) binding.greenTilde).setTranslationY(0f);
        ((ImageView) binding.blueTilde).setTranslationX(0f);
        ((ImageView) binding.blueTilde).setTranslationY(0f);
    }

    /**
     * When selected is true, the card gets the subscribed stroke and text colors. Otherwise it
     * gets the stroke captured in onCreate and primary_text. For example, ("monthly_donation_5",
     * true) recolors only the five-per-month card and its text. Names other than the three
     * subscription SKUs change nothing.
     */
    public final void updateCardSelection(String name, boolean selected) {
        ColorStateList cardStrokeStateList =
                selected ? ContextCompat.getColorStateList(this, R.color.subscribed_donation_card_stroke_color)
                        : defaultStrokeColor;
        int textColor = getColor(selected ? R.color.subscribed_donation_card_text_color : R.color.primary_text);

        if ("yearly_donation_1".equals(name)) {
            ((MaterialCardView) binding.yearly1Card).setStrokeColor(cardStrokeStateList);
            ((TextView) binding.yearly1Text).setTextColor(textColor);
        } else if ("monthly_donation_1".equals(name)) {
            ((MaterialCardView) binding.monthly1Card).setStrokeColor(cardStrokeStateList);
            ((TextView) binding.monthly1Text).setTextColor(textColor);
        } else if ("monthly_donation_5".equals(name)) {
            ((MaterialCardView) binding.monthly5Card).setStrokeColor(cardStrokeStateList);
            ((TextView) binding.monthly5Text).setTextColor(textColor);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Observers are bound to this activity's lifecycle. DonationCallback codes 1 to 3
        // correspond to the yearly, monthly-1 and monthly-5 SKUs, and code 0 handles purchase
        // updates.
        billing.purchaseUpdatesLiveData.observe(this, new DonationCallback(this, 0));
        billing.observeSku("yearly_donation_1").observe(this, new DonationCallback(this, 1));
        billing.observeSku("monthly_donation_1").observe(this, new DonationCallback(this, 2));
        billing.observeSku("monthly_donation_5").observe(this, new DonationCallback(this, 3));

        // The purchase query runs after all observers are registered, so its results reach each of
        // them.
        billing.queryPurchases();
    }
}
