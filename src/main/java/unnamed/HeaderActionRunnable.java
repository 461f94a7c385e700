package unnamed;

import android.view.View;

/**
 * Deferred steps of the topics sort header: 0 lays the header out again after its top margin
 * moved; 1 and 2 hide the scrim once a card's collapse has faded it out.
 */
public final class HeaderActionRunnable implements Runnable {
    public final TopicsSortHeader header;
    public final int kind;

    public HeaderActionRunnable(TopicsSortHeader header, int kind) {
        this.header = header;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds 1 and 2 act the same: any kind other than 0 hides the scrim.
        if (kind == 0) {
            header.binding.root.requestLayout();
        } else {
            header.scrim.setVisibility(View.GONE);
        }
    }
}
