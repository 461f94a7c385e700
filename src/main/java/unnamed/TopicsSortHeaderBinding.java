/*
 * Holds the sort and search header's views as final fields, each set once by the constructor and
 * never changed. Nothing here looks views up or reacts to taps; the caller builds the binding, and
 * other code reads the fields to show, hide or fill the two cards.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of layout topics_sort_header: the sort card (order and period chips, "set as default")
 * and the search card. filterDetail and sortOptions are the expanded contents of the search and the
 * sort card.
 */
public final class TopicsSortHeaderBinding {
    /**
     * The layout root. It has the same type as the four ConstraintLayout fields below, so the
     * types alone do not tell these fields apart.
     */
    public final ConstraintLayout root;
    public final View blockBackground;
    public final MaterialCardView searchCard;
    public final ConstraintLayout searchCardCollapsed;
    /**
     * Paired with searchCardCollapsed, as sortOptions is with sortCardCollapsed; each pair shares
     * a type, so passing them in the wrong order still compiles.
     */
    public final ConstraintLayout filterDetail;
    public final EditText searchInput;
    public final ImageButton searchInputClear;
    public final Button setAsDefault;
    /**
     * This is a ConstraintLayout Flow helper, which positions the views it references rather than
     * drawing anything itself.
     */
    public final Flow sortAndSearchFlow;
    public final MaterialCardView sortCard;
    public final ConstraintLayout sortCardCollapsed;
    public final ConstraintLayout sortOptions;
    /**
     * sortOrder comes before the five order options that follow it: activity, all activity,
     * comments, new and votes.
     */
    public final TextView sortOrder;
    public final TextView sortOrderActivity;
    public final TextView sortOrderAllActivity;
    public final TextView sortOrderComments;
    public final TextView sortOrderNew;
    public final TextView sortOrderVotes;
    /**
     * timePeriod comes before the seven period options: 1, 12 and 24 hours, 3 and 7 days, all time
     * and custom.
     */
    public final TextView timePeriod;
    public final TextView timePeriod12Hours;
    public final TextView timePeriod1Hour;
    public final TextView timePeriod24Hours;
    public final TextView timePeriod3Days;
    public final TextView timePeriod7Days;
    public final TextView timePeriodAllTime;
    public final TextView timePeriodCustom;

    /**
     * Takes all 26 views by position, in field order, and stores each one unchecked, so a null or
     * a wrong view passes straight through. The 14 TextView parameters sit in a row, so a swapped
     * pair still compiles and only shows when the wrong text changes on screen.
     */
    public TopicsSortHeaderBinding(ConstraintLayout root, View blockBackground, MaterialCardView searchCard,
            ConstraintLayout searchCardCollapsed, ConstraintLayout filterDetail, EditText searchInput,
            ImageButton searchInputClear, Button setAsDefault, Flow sortAndSearchFlow, MaterialCardView sortCard,
            ConstraintLayout sortCardCollapsed, ConstraintLayout sortOptions, TextView sortOrder,
            TextView sortOrderActivity, TextView sortOrderAllActivity, TextView sortOrderComments,
            TextView sortOrderNew, TextView sortOrderVotes, TextView timePeriod, TextView timePeriod12Hours,
            TextView timePeriod1Hour, TextView timePeriod24Hours, TextView timePeriod3Days,
            TextView timePeriod7Days, TextView timePeriodAllTime, TextView timePeriodCustom) {
        this.root = root;
        this.blockBackground = blockBackground;
        this.searchCard = searchCard;
        this.searchCardCollapsed = searchCardCollapsed;
        this.filterDetail = filterDetail;
        this.searchInput = searchInput;
        this.searchInputClear = searchInputClear;
        this.setAsDefault = setAsDefault;
        this.sortAndSearchFlow = sortAndSearchFlow;
        this.sortCard = sortCard;
        this.sortCardCollapsed = sortCardCollapsed;
        this.sortOptions = sortOptions;
        this.sortOrder = sortOrder;
        this.sortOrderActivity = sortOrderActivity;
        this.sortOrderAllActivity = sortOrderAllActivity;
        this.sortOrderComments = sortOrderComments;
        this.sortOrderNew = sortOrderNew;
        this.sortOrderVotes = sortOrderVotes;
        this.timePeriod = timePeriod;
        this.timePeriod12Hours = timePeriod12Hours;
        this.timePeriod1Hour = timePeriod1Hour;
        this.timePeriod24Hours = timePeriod24Hours;
        this.timePeriod3Days = timePeriod3Days;
        this.timePeriod7Days = timePeriod7Days;
        this.timePeriodAllTime = timePeriodAllTime;
        this.timePeriodCustom = timePeriodCustom;
    }
}
