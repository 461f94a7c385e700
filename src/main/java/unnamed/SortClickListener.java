package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.drarelia.android.tildes.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The clicks of the topics sort header; kind is the action (TopicsSortHeader's constructor names
 * them): 0 sort card, 1 search card, 2 scrim, 3-7 an order, 8-13 a preset period, 14 the custom
 * period, 15 "set as default", 16 clearing the search input.
 */
public final class SortClickListener implements View.OnClickListener {
    /**
     * Indexed by kind - 3: kind 3 is "activity" and kind 7 is "all_activity". Order and size must
     * match the kinds 3 to 7.
     */
    public static final String[] ORDERS = {"activity", "votes", "comments", "new", "all_activity"};

    public final TopicsSortHeader header;
    public final int kind;

    public SortClickListener(TopicsSortHeader header, int kind) {
        this.header = header;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TopicsSortHeader header = this.header;
        if (kind == 0) {
            header.toggleSortOptions();
        } else if (kind == 1) {
            header.toggleFilterDetail();
        } else if (kind == 2) {
            // A tap outside closes whichever card is open, as Back does.
            if (header.binding.filterDetail.getVisibility() == View.VISIBLE) {
                header.toggleFilterDetail();
            } else if (header.binding.sortOptions.getVisibility() == View.VISIBLE) {
                // Reached only when the search card is closed, so one tap closes only one card.
                header.toggleSortOptions();
            }
        } else if (kind <= 7) {
            header.setSortOrder(ORDERS[kind - 3]);
        } else if (kind <= 13) {
            // Kind 8 takes periodKeys[0] and kind 13 takes periodKeys[5], so periodKeys needs at
            // least six entries.
            header.applySort(TopicsSortHeader.periodKeys[kind - 8]);
        } else if (kind == 14) {
            showCustomPeriodDialog(view);
        } else if (kind == 15) {
            // Saves the current order and period as the default on the network executor, off the
            // main thread.
            new DefaultListingOptionsTask(header, header.sortSelection.order, header.sortSelection.period,
                    view.getContext()).executeOnExecutor(TaskExecutors.network);
        } else {
            // Every kind above 15 clears the search input.
            header.binding.searchInput.setText("");
        }
    }

    /** Days and hours pickers; the choice reaches TopicsFragment as a CustomTimePeriodEvent. */
    private static void showCustomPeriodDialog(View view) {
        // Up to 365 days and 23 hours. Both pickers start at 0, so OK with no change posts 0 days
        // and 0 hours.
        NumberPicker days = new NumberPicker(view.getContext());
        days.setMinValue(0);
        days.setMaxValue(365);
        NumberPicker hours = new NumberPicker(view.getContext());
        hours.setMinValue(0);
        hours.setMaxValue(23);
        LinearLayout pickers = new LinearLayout(view.getContext());
        pickers.addView(days);
        pickers.addView(hours);
        new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.time_period_custom)
                .setView(pickers)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        EventBus.getDefault().post(new CustomTimePeriodEvent(days.getValue(), hours.getValue())))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
