/*
 * Builds the sort-and-search header over a topic list and keeps it in step with the host
 * fragment's sort. The constructor adds a dimming scrim and the inflated header to the parent,
 * checks that every required view exists, and then wires click, key, text, layout and insets
 * listeners. refreshHeader repaints everything from the pending selection, else the host's applied
 * sort, else saved preferences. setSortOrder, setSortPeriod and applySort write a choice into both
 * sortSelection and host.sort and reload the list only when the value changed. The two toggle
 * methods animate one card open while hiding the other behind the scrim, and updateTopMargin keeps
 * the header tracking the list's first item.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.drarelia.android.tildes.models.TopicsSort;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TopicsSortHeader {
    /**
     * Supplies the applied sort, the group name, resources, theme and the list reload used
     * throughout.
     */
    public final TopicsFragment host;
    /**
     * Assigned only at the end of a successful lookup chain in the constructor, and every other
     * method reads views through it.
     */
    public final TopicsSortHeaderBinding binding;
    /**
     * Full-size dimming view drawn under the header; it stays GONE until one of the toggle methods
     * shows it and fades it.
     */
    public final View scrim;
    /**
     * Subtracted from the first list item's top in updateTopMargin; it is 0 until something
     * outside these methods assigns it.
     */
    public int headerOffset;

    /**
     * Maps each sort-order key to its chip; the keys are the same strings stored in sort.order and
     * matched in updateCollapsedLabels. HashMap order is unspecified, which is harmless because
     * each chip gets its background on its own.
     */
    public final HashMap sortOrderViews = new HashMap();
    /**
     * Maps each preset period key to its chip; the keys are exactly those in periodKeys, so a
     * period not found here counts as custom.
     */
    public final HashMap periodViews = new HashMap();

    /**
     * Pending choice written by setSortOrder and setSortPeriod even when it equals host.sort; an
     * empty order or period makes refreshHeader fall back to other sources.
     */
    public final TopicsSort sortSelection = new TopicsSort();

    /**
     * The six preset periods in display order; refreshHeader scans this array and treats any other
     * period string as custom.
     */
    public static final String[] periodKeys = {"1h", "12h", "24h", "3d", "7d", "all"};

    public TopicsSortHeader(TopicsFragment host, LayoutInflater inflater, ViewGroup parent) {
        this.host = host;
        // The scrim is added before the header, so it is drawn beneath it, because a ViewGroup
        // draws its children in insertion order by default.
        this.scrim = new View(parent.getContext());
        this.scrim.setBackgroundColor(parent.getContext().getColor(R.color.black_opacity_50));
        // -1 is MATCH_PARENT, so the scrim covers the whole parent.
        parent.addView(this.scrim, new ViewGroup.LayoutParams(-1, -1));
        // 8 is View.GONE; the scrim takes no space or touches until a toggle shows it.
        this.scrim.setVisibility(8);
        // Inflated with attachToRoot false so the layout's own params are kept, then added
        // explicitly on the next line.
        View rootView = inflater.inflate(R.layout.topics_sort_header, parent, false);
        parent.addView(rootView);

        // Every view of the layout is required; the first one missing is reported after the chain.
        int id = R.id.background_to_block_content;
        // Each lookup searches the inflated tree, and a null result skips straight to the failure
        // report below with id naming that view.
        View blockBackground = ViewBindings.findChildViewById(rootView, R.id.background_to_block_content);
        if (blockBackground != null) {
            id = R.id.collapsed_flow;
            // Some views, such as this flow, are only checked for presence and are not handed to
            // the binding.
            if ((Flow) ViewBindings.findChildViewById(rootView, R.id.collapsed_flow) != null) {
                id = R.id.divider;
                if (ViewBindings.findChildViewById(rootView, R.id.divider) != null) {
                    id = R.id.from_period_label;
                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.from_period_label) != null) {
                        id = R.id.search_card;
                        MaterialCardView searchCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.search_card);
                        if (searchCard != null) {
                            id = R.id.search_card_content_collapsed;
                            ConstraintLayout searchCollapsed = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.search_card_content_collapsed);
                            if (searchCollapsed != null) {
                                id = R.id.search_card_content_expanded;
                                ConstraintLayout searchExpanded = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.search_card_content_expanded);
                                if (searchExpanded != null) {
                                    id = R.id.search_icon;
                                    if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.search_icon) != null) {
                                        id = R.id.search_input;
                                        EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.search_input);
                                        if (searchInput != null) {
                                            id = R.id.search_input_clear;
                                            ImageButton searchClear = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.search_input_clear);
                                            if (searchClear != null) {
                                                id = R.id.set_as_default;
                                                Button setAsDefault = (Button) ViewBindings.findChildViewById(rootView, R.id.set_as_default);
                                                if (setAsDefault != null) {
                                                    id = R.id.sort_and_search_cards_flow;
                                                    Flow cardsFlow = (Flow) ViewBindings.findChildViewById(rootView, R.id.sort_and_search_cards_flow);
                                                    if (cardsFlow != null) {
                                                        id = R.id.sort_card;
                                                        MaterialCardView sortCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.sort_card);
                                                        if (sortCard != null) {
                                                            id = R.id.sort_card_content_collapsed;
                                                            ConstraintLayout sortCollapsed = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.sort_card_content_collapsed);
                                                            if (sortCollapsed != null) {
                                                                id = R.id.sort_card_content_expanded;
                                                                ConstraintLayout sortExpanded = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.sort_card_content_expanded);
                                                                if (sortExpanded != null) {
                                                                    id = R.id.sort_icon;
                                                                    if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.sort_icon) != null) {
                                                                        id = R.id.sort_order;
                                                                        TextView sortOrder = (TextView) ViewBindings.findChildViewById(rootView, R.id.sort_order);
                                                                        if (sortOrder != null) {
                                                                            id = R.id.sort_order_activity;
                                                                            TextView orderActivity = (TextView) ViewBindings.findChildViewById(rootView, R.id.sort_order_activity);
                                                                            if (orderActivity != null) {
                                                                                id = R.id.sort_order_all_activity;
                                                                                TextView orderAllActivity = (TextView) ViewBindings.findChildViewById(rootView, R.id.sort_order_all_activity);
                                                                                if (orderAllActivity != null) {
                                                                                    id = R.id.sort_order_comments;
                                                                                    TextView orderComments = (TextView) ViewBindings.findChildViewById(rootView, R.id.sort_order_comments);
                                                                                    if (orderComments != null) {
                                                                                        id = R.id.sort_order_flow;
                                                                                        if ((Flow) ViewBindings.findChildViewById(rootView, R.id.sort_order_flow) != null) {
                                                                                            id = R.id.sort_order_new;
                                                                                            TextView orderNew = (TextView) ViewBindings.findChildViewById(rootView, R.id.sort_order_new);
                                                                                            if (orderNew != null) {
                                                                                                id = R.id.sort_order_votes;
                                                                                                TextView orderVotes = (TextView) ViewBindings.findChildViewById(rootView, R.id.sort_order_votes);
                                                                                                if (orderVotes != null) {
                                                                                                    id = R.id.time_period;
                                                                                                    TextView timePeriod = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_period);
                                                                                                    if (timePeriod != null) {
                                                                                                        id = R.id.time_period_12_hours;
                                                                                                        TextView period12Hours = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_period_12_hours);
                                                                                                        if (period12Hours != null) {
                                                                                                            id = R.id.time_period_1_hour;
                                                                                                            TextView period1Hour = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_period_1_hour);
                                                                                                            if (period1Hour != null) {
                                                                                                                id = R.id.time_period_24_hours;
                                                                                                                TextView period24Hours = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_period_24_hours);
                                                                                                                if (period24Hours != null) {
                                                                                                                    id = R.id.time_period_3_days;
                                                                                                                    TextView period3Days = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_period_3_days);
                                                                                                                    if (period3Days != null) {
                                                                                                                        id = R.id.time_period_7_days;
                                                                                                                        TextView period7Days = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_period_7_days);
                                                                                                                        if (period7Days != null) {
                                                                                                                            id = R.id.time_period_all_time;
                                                                                                                            TextView periodAllTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_period_all_time);
                                                                                                                            if (periodAllTime != null) {
                                                                                                                                id = R.id.time_period_custom;
                                                                                                                                TextView periodCustom = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_period_custom);
                                                                                                                                if (periodCustom != null) {
                                                                                                                                    id = R.id.time_period_flow;
                                                                                                                                    if ((Flow) ViewBindings.findChildViewById(rootView, R.id.time_period_flow) != null) {
                                                                                                                                        // The layout root must be a ConstraintLayout or this
                                                                                                                                        // cast throws ClassCastException.
                                                                                                                                        ConstraintLayout root = (ConstraintLayout) rootView;
                                                                                                                                        this.binding = new TopicsSortHeaderBinding(root, blockBackground, searchCard, searchCollapsed, searchExpanded, searchInput, searchClear, setAsDefault, cardsFlow, sortCard, sortCollapsed, sortExpanded, sortOrder, orderActivity, orderAllActivity, orderComments, orderNew, orderVotes, timePeriod, period12Hours, period1Hour, period24Hours, period3Days, period7Days, periodAllTime, periodCustom);
                                                                                                                                        // Keys registered here must match the strings
                                                                                                                                        // compared in setSortOrder, refreshHeader and
                                                                                                                                        // updateCollapsedLabels for highlighting to work.
                                                                                                                                        this.sortOrderViews.put("activity", orderActivity);
                                                                                                                                        this.sortOrderViews.put("votes", orderVotes);
                                                                                                                                        this.sortOrderViews.put("comments", orderComments);
                                                                                                                                        this.sortOrderViews.put("new", orderNew);
                                                                                                                                        this.sortOrderViews.put("all_activity", orderAllActivity);
                                                                                                                                        // Same six keys as periodKeys, each tied to its
                                                                                                                                        // chip.
                                                                                                                                        this.periodViews.put("1h", period1Hour);
                                                                                                                                        this.periodViews.put("12h", period12Hours);
                                                                                                                                        this.periodViews.put("24h", period24Hours);
                                                                                                                                        this.periodViews.put("3d", period3Days);
                                                                                                                                        this.periodViews.put("7d", period7Days);
                                                                                                                                        this.periodViews.put("all", periodAllTime);
                                                                                                                                        // Each listener gets this header and its own integer
                                                                                                                                        // code; codes 0 to 16 are each used once across the
                                                                                                                                        // views wired here.
                                                                                                                                        sortCard.setOnClickListener(new SortClickListener(this, 0));
                                                                                                                                        searchCard.setOnClickListener(new SortClickListener(this, 1));
                                                                                                                                        this.scrim.setOnClickListener(new SortClickListener(this, 2));
                                                                                                                                        // headerOffset has not been assigned yet at this
                                                                                                                                        // point, so the layout-change listener is always
                                                                                                                                        // registered here; requestLayout forces a pass so
                                                                                                                                        // the listener gets a chance to run.
                                                                                                                                        if (this.headerOffset == 0) {
                                                                                                                                            root.addOnLayoutChangeListener(new SortHeaderLayoutListener(this));
                                                                                                                                            root.requestLayout();
                                                                                                                                        }

                                                                                                                                        orderActivity.setOnClickListener(new SortClickListener(this, 3));
                                                                                                                                        orderVotes.setOnClickListener(new SortClickListener(this, 4));
                                                                                                                                        orderComments.setOnClickListener(new SortClickListener(this, 5));
                                                                                                                                        orderNew.setOnClickListener(new SortClickListener(this, 6));
                                                                                                                                        orderAllActivity.setOnClickListener(new SortClickListener(this, 7));
                                                                                                                                        period1Hour.setOnClickListener(new SortClickListener(this, 8));
                                                                                                                                        period12Hours.setOnClickListener(new SortClickListener(this, 9));
                                                                                                                                        period24Hours.setOnClickListener(new SortClickListener(this, 10));
                                                                                                                                        period3Days.setOnClickListener(new SortClickListener(this, 11));
                                                                                                                                        period7Days.setOnClickListener(new SortClickListener(this, 12));
                                                                                                                                        periodAllTime.setOnClickListener(new SortClickListener(this, 13));
                                                                                                                                        periodCustom.setOnClickListener(new SortClickListener(this, 14));
                                                                                                                                        // A non-empty group name selects the group-specific
                                                                                                                                        // label with the name inserted; otherwise the plain
                                                                                                                                        // label is used.
                                                                                                                                        setAsDefault.setText(!TextUtils.isEmpty(host.groupName)
                                                                                                                                                ? host.getString(R.string.set_as_default_in_group_prefixed, host.groupName)
                                                                                                                                                : host.getString(R.string.set_as_default));
                                                                                                                                        setAsDefault.setOnClickListener(new SortClickListener(this, 15));
                                                                                                                                        // The search input gets a key listener and a text
                                                                                                                                        // watcher, each with its own code.
                                                                                                                                        searchInput.setOnKeyListener(new EnterKeyListener(1, this));
                                                                                                                                        searchInput.addTextChangedListener(new TextChangeListener(2, this));
                                                                                                                                        searchClear.setOnClickListener(new SortClickListener(this, 16));
                                                                                                                                        // One listener instance is shared by both expanded
                                                                                                                                        // containers, so a layout change in either triggers
                                                                                                                                        // the same handler.
                                                                                                                                        GlobalLayoutListener layoutListener = new GlobalLayoutListener(1, this);
                                                                                                                                        sortExpanded.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                                                                                                                                        searchExpanded.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                                                                                                                                        AppBarInsetsHandler insetsDelegate = new AppBarInsetsHandler(17);
                                                                                                                                        InsetsListener insetsListener = new InsetsListener(24, insetsDelegate);
                                                                                                                                        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
                                                                                                                                        ViewTracker.getInstance().track(root);
                                                                                                                                        // Returning here is the only way out of the
                                                                                                                                        // constructor that skips the failure report.
                                                                                                                                        return;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the id last assigned
        // into its full resource name for the message.
        ErrorLog.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // If fail returns normally, throwing null raises a NullPointerException, so the
        // constructor never finishes with binding unset.
        throw null;
    }

    /**
     * Repaints labels, chip highlights, the set-as-default button, margins and colors from the
     * current state; nothing here reloads the list.
     */
    public final void refreshHeader() {
        TopicsSort sel = this.sortSelection;
        String order = sel.order;
        String period = sel.period;
        // Order and period are replaced as a pair, so both come from one source; with sel.order
        // "votes" and sel.period empty, both host values are used and "votes" is dropped.
        if (TextUtils.isEmpty(order) || TextUtils.isEmpty(period)) {
            TopicsSort applied = this.host.sort;
            order = applied.order;
            period = applied.period;
        }

        String resolvedOrder = order;
        String resolvedPeriod = period;
        // The last fallback reads both keys from the "settings" preferences, with null when a key
        // is absent.
        if (TextUtils.isEmpty(resolvedOrder) || TextUtils.isEmpty(resolvedPeriod)) {
            resolvedOrder = TildesApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("topics_sort_order", null);
            resolvedPeriod = TildesApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("topics_sort_period", null);
        }

        // With no usable pair the header is hidden with INVISIBLE (4), which keeps its space in
        // the layout, and nothing else is painted.
        if (TextUtils.isEmpty(resolvedOrder) || TextUtils.isEmpty(resolvedPeriod)) {
            this.binding.root.setVisibility(4);
            return;
        }

        ConstraintLayout root = this.binding.root;
        MaterialCardView searchCard = this.binding.searchCard;
        MaterialCardView sortCard = this.binding.sortCard;
        View blockBackground = this.binding.blockBackground;
        // 0 is View.VISIBLE; it undoes an earlier INVISIBLE from the branch above.
        root.setVisibility(0);
        // The collapsed labels are set from the resolved pair, so they match the highlights
        // painted below.
        this.updateCollapsedLabels(resolvedOrder, resolvedPeriod);
        // pickBackground gives the checked drawable only to the chip whose key equals the resolved
        // value, and the theme background to all others.
        this.binding.sortOrderActivity.setBackgroundResource(this.pickBackground(resolvedOrder, "activity"));
        this.binding.sortOrderVotes.setBackgroundResource(this.pickBackground(resolvedOrder, "votes"));
        this.binding.sortOrderComments.setBackgroundResource(this.pickBackground(resolvedOrder, "comments"));
        this.binding.sortOrderNew.setBackgroundResource(this.pickBackground(resolvedOrder, "new"));
        this.binding.sortOrderAllActivity.setBackgroundResource(this.pickBackground(resolvedOrder, "all_activity"));
        this.binding.timePeriod1Hour.setBackgroundResource(this.pickBackground(resolvedPeriod, "1h"));
        this.binding.timePeriod12Hours.setBackgroundResource(this.pickBackground(resolvedPeriod, "12h"));
        this.binding.timePeriod24Hours.setBackgroundResource(this.pickBackground(resolvedPeriod, "24h"));
        this.binding.timePeriod3Days.setBackgroundResource(this.pickBackground(resolvedPeriod, "3d"));
        this.binding.timePeriod7Days.setBackgroundResource(this.pickBackground(resolvedPeriod, "7d"));
        this.binding.timePeriodAllTime.setBackgroundResource(this.pickBackground(resolvedPeriod, "all"));
        // Linear scan of periodKeys: "3d" stops at index 3, while "48h" runs past index 5 and
        // leaves presetIndex at -1.
        int index = Math.max(0, 0);

        int presetIndex;
        while (true) {
            if (index >= 6) {
                presetIndex = -1;
                break;
            }

            if (resolvedPeriod.equals(periodKeys[index])) {
                presetIndex = index;
                break;
            }

            ++index;
        }

        View customView = this.binding.timePeriodCustom;
        // A preset period leaves the custom chip plain, and any other period highlights it
        // instead; its text is not changed here.
        if (presetIndex != -1) {
            customView.setBackgroundResource(MenuHelper.resolveThemeColor(this.host.getActivity().getTheme()));
        } else {
            customView.setBackgroundResource(R.drawable.topics_sort_checked_item_background);
        }

        int setAsDefaultVisibility;
        // The button is shown (0, VISIBLE) only when the selection is not the default and
        // isLoggedIn returns true; otherwise it is GONE (8).
        if (!sel.isDefault && ChipGroupCheckListener.isLoggedIn()) {
            setAsDefaultVisibility = 0;
        } else {
            setAsDefaultVisibility = 8;
        }

        this.binding.setAsDefault.setVisibility(setAsDefaultVisibility);
        // Both casts require the views' layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams backgroundParams = (ViewGroup.MarginLayoutParams) blockBackground.getLayoutParams();
        ViewGroup.MarginLayoutParams flowParams = (ViewGroup.MarginLayoutParams) this.binding.sortAndSearchFlow.getLayoutParams();
        int sidePadding;
        // The result of DeviceUtils.isSmallestWidth picks which dimension resource supplies the
        // side margin.
        if (DeviceUtils.isSmallestWidth(this.binding.root)) {
            sidePadding = this.host.getResources().getDimensionPixelOffset(R.dimen.topics_sort_header_side_padding_smallest);
        } else {
            sidePadding = this.host.getResources().getDimensionPixelOffset(R.dimen.topics_sort_header_side_padding);
        }

        // The background and the card flow get the same margin on both sides, so their edges line
        // up.
        backgroundParams.leftMargin = sidePadding;
        backgroundParams.rightMargin = sidePadding;
        flowParams.leftMargin = sidePadding;
        flowParams.rightMargin = sidePadding;
        // Margins were changed in place on the params objects, so the views must request layout
        // for the change to take effect.
        blockBackground.requestLayout();
        sortCard.requestLayout();
        searchCard.requestLayout();
        // ThemeUtils.isNightMode chooses between the two color sets applied to the background and
        // both cards.
        if (ThemeUtils.isNightMode(this.host.getResources())) {
            blockBackground.setBackgroundColor(this.host.getContext().getColor(R.color.black_opacity_75));
            sortCard.setCardBackgroundColor(this.host.getContext().getColor(R.color.black));
            searchCard.setCardBackgroundColor(this.host.getContext().getColor(R.color.black));
        } else {
            blockBackground.setBackgroundColor(this.host.getContext().getColor(R.color.colorBackground_75_alpha));
            sortCard.setCardBackgroundColor(this.host.getContext().getColor(R.color.colorSurfaceContainer));
            searchCard.setCardBackgroundColor(this.host.getContext().getColor(R.color.colorSurfaceContainer));
        }

    }

    /**
     * Moves the header so it follows the list; it does nothing when the list has no layout manager
     * or host.isMainScreen() is false.
     */
    public final void updateTopMargin(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && this.host.isMainScreen()) {
            ConstraintLayout root = this.binding.root;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            // findViewByPosition returns null when item 0 is not laid out, for example after it
            // scrolls off screen.
            View firstChild = layoutManager.findViewByPosition(0);
            if (firstChild != null) {
                // With the first item's top at 300 px and headerOffset 120, the header's top
                // margin becomes 180 px, so the header moves with the list.
                params.topMargin = firstChild.getTop() - this.headerOffset;
            } else {
                // No list item to follow: sit right below the app bar
                params.topMargin = ((InsetsAwareAppBarLayout) ((MainActivity) this.host.getActivity()).binding.appBarLayout).getHeight();
            }

            // The margin was changed in place, so a layout pass is requested; the code 0 action is
            // posted to run later instead of inline.
            root.requestLayout();
            root.post(new HeaderActionRunnable(this, 0));
        }
    }

    /**
     * value must not be null because equals is called on it; callers here pass either resolved
     * non-empty strings or the argument of setSortOrder.
     */
    public final int pickBackground(String value, String option) {
        return value.equals(option) ? R.drawable.topics_sort_checked_item_background : MenuHelper.resolveThemeColor(this.host.getActivity().getTheme());
    }

    /**
     * Records the order, and when it differs from the applied one, applies it and reloads; the
     * chips and collapsed label are updated either way.
     */
    public final void setSortOrder(String order) {
        TopicsSort sel = this.sortSelection;
        sel.order = order;
        // Choosing the order already applied skips persistence and the reload, and only repaints.
        if (!order.equals(this.host.sort.order)) {
            // Preferences are written only when isLoggedIn returns false.
            if (!ChipGroupCheckListener.isLoggedIn()) {
                ChipGroupCheckListener.getPrefs().edit().putString("topics_sort_order", order).apply();
                ChipGroupCheckListener.syncPreferences();
            }

            // host.sort is updated before refreshContent so the reload reads the new order;
            // setListShown(false, true) hides the list first.
            this.host.sort.order = order;
            this.host.setListShown(false, true);
            this.host.refreshContent();
        }

        // An order that is not one of the map's keys leaves every chip with the plain background.
        Iterator iterator = this.sortOrderViews.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (order.equals(entry.getKey())) {
                ((View) entry.getValue()).setBackgroundResource(R.drawable.topics_sort_checked_item_background);
            } else {
                ((View) entry.getValue()).setBackgroundResource(MenuHelper.resolveThemeColor(this.host.getActivity().getTheme()));
            }
        }

        // sortSelection.period may still be empty, and in that case only the order label changes.
        this.updateCollapsedLabels(order, sel.period);
    }

    /**
     * Same apply-if-changed flow as setSortOrder, but it repaints nothing; applySort adds the
     * highlight and the label.
     */
    public final void setSortPeriod(String period) {
        this.sortSelection.period = period;
        if (!period.equals(this.host.sort.period)) {
            if (!ChipGroupCheckListener.isLoggedIn()) {
                ChipGroupCheckListener.getPrefs().edit().putString("topics_sort_period", period).apply();
                ChipGroupCheckListener.syncPreferences();
            }

            this.host.sort.period = period;
            this.host.setListShown(false, true);
            this.host.refreshContent();
        }
    }

    /**
     * Applies the period first, then repaints the period chips and both collapsed labels with the
     * selection's order.
     */
    public final void applySort(String period) {
        this.setSortPeriod(period);
        this.updatePeriodHighlight(period);
        this.updateCollapsedLabels(this.sortSelection.order, period);
    }

    /**
     * Highlights the preset chip that equals period, or the custom chip with a label built from
     * period when none does.
     */
    public final void updatePeriodHighlight(String period) {
        Iterator iterator = this.periodViews.entrySet().iterator();
        // matched becomes true only if period equals one of the six preset keys.
        boolean matched = false;

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (period.equals(entry.getKey())) {
                ((View) entry.getValue()).setBackgroundResource(R.drawable.topics_sort_checked_item_background);
                matched = true;
            } else {
                ((View) entry.getValue()).setBackgroundResource(MenuHelper.resolveThemeColor(this.host.getActivity().getTheme()));
            }
        }

        // When a preset matched, the custom chip is reset to its plain background and generic
        // text.
        TextView customView = this.binding.timePeriodCustom;
        if (matched) {
            customView.setBackgroundResource(MenuHelper.resolveThemeColor(this.host.getActivity().getTheme()));
            customView.setText(R.string.time_period_custom);
            return;
        }

        // No preset matched, so the custom chip is highlighted and labelled with the parsed
        // period.
        customView.setBackgroundResource(R.drawable.topics_sort_checked_item_background);
        Resources resources = this.host.getResources();
        String periodLabel;
        if ("all".equals(period)) {
            periodLabel = this.host.getResources().getString(R.string.time_period_all_time);
        } else if (period.endsWith("d")) {
            // "10d" parses to 10 and is passed as both the plural count and the format argument; a
            // non-numeric prefix throws NumberFormatException, which is not caught here.
            int days = parseCount(period);
            periodLabel = this.host.getResources().getQuantityString(R.plurals.n_days, days, days);
        } else {
            // parsePeriod splits an hour count, so "36h" gives 1 day and 12 hours, and "5h" gives
            // 0 days and 5 hours.
            Pair<Integer, Integer> split = parsePeriod(period);
            Integer days = split.first;
            int dayCount = days;
            Integer hours = split.second;
            int hourCount = hours;
            // With zero days the label uses the hours plural, as in "5h"; otherwise it uses the
            // abbreviated days-and-hours string with both numbers.
            periodLabel = dayCount == 0
                    ? this.host.getResources().getQuantityString(R.plurals.n_hours, hourCount, hours)
                    : this.host.getResources().getString(R.string.n_days_n_hours_abbreviated, days, hours);
        }

        // The built period text is inserted into the custom-with-period string.
        customView.setText(resources.getString(R.string.time_period_custom_with_period, periodLabel));
    }

    /**
     * Opens the search card when filterDetail is hidden and closes it when filterDetail is shown,
     * animating the layout change, the scrim and the keyboard.
     */
    public final void toggleFilterDetail() {
        AutoTransition transition = new AutoTransition();
        int duration = this.host.getResources().getInteger(R.integer.topics_sort_header_collapse_duration);
        // AutoTransition runs its three child transitions one after another, so dividing keeps the
        // whole at about duration; 300 ms gives 100 ms each, with integer division dropping any
        // remainder.
        transition.setDuration(duration / transition.getTransitionCount());
        ConstraintLayout root = this.binding.root;
        EditText searchInput = this.binding.searchInput;
        MaterialCardView searchCard = this.binding.searchCard;
        // The transition must start before the visibility and size changes below, or they apply
        // without animation.
        TransitionManager.beginDelayedTransition(root, transition);
        // The visibility of filterDetail is the only record of the open state; each branch below
        // inverts it.
        boolean expanded = this.binding.filterDetail.getVisibility() == View.VISIBLE;

        this.binding.filterDetail.setVisibility(!expanded ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the collapsed content's space while the card is open.
        this.binding.searchCardCollapsed.setVisibility(!expanded ? View.INVISIBLE : View.VISIBLE);
        this.binding.sortCard.setVisibility(!expanded ? View.GONE : View.VISIBLE);
        // The blocking background is shown only in the collapsed state and is GONE while the card
        // is open.
        this.binding.blockBackground.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The card is clickable and focusable only once it is collapsed again; while it is open it
        // is neither.
        searchCard.setClickable(expanded);
        searchCard.setFocusable(expanded);
        // Opening sets width 0 (match constraints in a ConstraintLayout) and height -2
        // (WRAP_CONTENT); closing reverses them to WRAP_CONTENT width and 0 height.
        searchCard.getLayoutParams().width = !expanded ? 0 : -2;
        searchCard.getLayoutParams().height = expanded ? 0 : -2;
        View scrim = this.scrim;
        // The scrim is made visible in both directions so the fade-out can be seen; hiding it
        // afterwards is left to the end action.
        scrim.setVisibility(View.VISIBLE);
        if (!expanded) {
            // Opening fades the scrim in from transparent and shows the keyboard on the search
            // input.
            scrim.setAlpha(0.0F);
            scrim.animate().setDuration(duration).alpha(1.0F);
            KeyboardHelper.showKeyboard(searchInput);
            return;
        }

        scrim.setAlpha(1.0F);
        // Closing fades the scrim out, runs the code 2 action when the fade ends, and hides the
        // keyboard.
        scrim.animate().setDuration(duration).alpha(0.0F).withEndAction(new HeaderActionRunnable(this, 2));
        KeyboardHelper.hideKeyboard(searchInput);
    }

    /**
     * Same open-and-close pattern as toggleFilterDetail for the sort card, without size changes or
     * keyboard handling; code 1 runs after the fade-out.
     */
    public final void toggleSortOptions() {
        AutoTransition transition = new AutoTransition();
        int duration = this.host.getResources().getInteger(R.integer.topics_sort_header_collapse_duration);
        transition.setDuration(duration / transition.getTransitionCount());
        ConstraintLayout root = this.binding.root;
        MaterialCardView sortCard = this.binding.sortCard;
        TransitionManager.beginDelayedTransition(root, transition);
        // The visibility of sortOptions is the only record of whether the sort card is open.
        boolean expanded = this.binding.sortOptions.getVisibility() == View.VISIBLE;

        this.binding.sortOptions.setVisibility(!expanded ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the collapsed sort content's space while the options are shown.
        this.binding.sortCardCollapsed.setVisibility(!expanded ? View.INVISIBLE : View.VISIBLE);
        this.binding.searchCard.setVisibility(!expanded ? View.GONE : View.VISIBLE);
        this.binding.blockBackground.setVisibility(expanded ? View.VISIBLE : View.GONE);
        sortCard.setClickable(expanded);
        sortCard.setFocusable(expanded);
        View scrim = this.scrim;
        scrim.setVisibility(View.VISIBLE);
        if (!expanded) {
            scrim.setAlpha(0.0F);
            scrim.animate().setDuration(duration).alpha(1.0F);
            return;
        }

        scrim.setAlpha(1.0F);
        scrim.animate().setDuration(duration).alpha(0.0F).withEndAction(new HeaderActionRunnable(this, 1));
    }

    /**
     * Sets the collapsed order and period texts; an empty or null argument leaves that label as it
     * was.
     */
    public final void updateCollapsedLabels(String order, String period) {
        if (!TextUtils.isEmpty(order)) {
            TextView sortOrderText = this.binding.sortOrder;
            String orderLabel;
            // The switch is safe from null because TextUtils.isEmpty returned false above.
            switch (order) {
                case "activity":
                    orderLabel = this.host.getResources().getString(R.string.topics_sort_collapsed_order_activity);
                    break;
                case "votes":
                    orderLabel = this.host.getResources().getString(R.string.topics_sort_collapsed_order_votes);
                    break;
                case "comments":
                    orderLabel = this.host.getResources().getString(R.string.topics_sort_collapsed_order_comments);
                    break;
                case "new":
                    orderLabel = this.host.getResources().getString(R.string.topics_sort_collapsed_order_new);
                    break;
                case "all_activity":
                    orderLabel = this.host.getResources().getString(R.string.topics_sort_collapsed_order_all_activity);
                    break;
                // An unrecognised order key shows the activity label.
                default:
                    orderLabel = this.host.getResources().getString(R.string.topics_sort_collapsed_order_activity);
                    break;
            }
            sortOrderText.setText(orderLabel);
        }
        if (!TextUtils.isEmpty(period)) {
            TextView sortPeriodText = this.binding.timePeriod;
            String periodLabel;
            // This check comes first because "all" has no numeric prefix for parseCount.
            if ("all".equals(period)) {
                periodLabel = this.host.getResources().getString(R.string.topics_sort_period_all_time);
            } else if (period.endsWith("d")) {
                try {
                    int days = parseCount(period);
                    periodLabel = this.host.getResources().getQuantityString(
                            R.plurals.topics_sort_period_last_n_days, days, days);
                } catch (NumberFormatException e) {
                    periodLabel = this.host.getResources().getString(R.string.topics_sort_period_all_time);
                }
            } else {
                try {
                    int hours = parseCount(period);
                    periodLabel = this.host.getResources().getQuantityString(
                            R.plurals.topics_sort_period_last_n_hours, hours, hours);
                } catch (NumberFormatException e) {
                    periodLabel = this.host.getResources().getString(R.string.topics_sort_period_all_time);
                }
            }
            sortPeriodText.setText(periodLabel);
        }
    }

    /**
     * Drops the last character and parses the rest: "12h" gives 12. A one-character input leaves
     * "" and throws NumberFormatException, and an empty input throws
     * StringIndexOutOfBoundsException.
     */
    public static int parseCount(String periodValue) {
        String numStr = periodValue.substring(0, periodValue.length() - 1);
        return Integer.parseInt(numStr);
    }

    // Splits a period such as "36h" into days and remaining hours.
    public static Pair<Integer, Integer> parsePeriod(String period) {
        // A day period always has zero remaining hours.
        if (period.endsWith("d")) {
            int days = parseCount(period);
            return new Pair<>(days, 0);
        } else if (period.endsWith("h")) {
            int totalHours = parseCount(period);
            // 50 total hours gives 50 / 24 = 2 days and 50 % 24 = 2 hours.
            return new Pair<>(totalHours / 24, totalHours % 24);
        }
        // Any suffix other than "d" or "h" yields zero days and zero hours without parsing.
        return new Pair<>(0, 0);
    }
}
