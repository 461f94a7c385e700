package unnamed;

import android.view.View;

/**
 * Click listener of MarkdownBar's buttons; kind: 0 bold, 1 italic, 2 strikethrough, 3 quote,
 * 4 details dialog, 5 link dialog, 6 close (hands the click to the bar's close listener).
 */
public final class MarkdownButtonClickListener implements View.OnClickListener {
    public final MarkdownBar bar;
    public final int kind;

    public MarkdownButtonClickListener(MarkdownBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                bar.wrapSelection("**");
                return;
            case 1:
                bar.wrapSelection("*");
                return;
            case 2:
                bar.wrapSelection("~~");
                return;
            case 3:
                bar.toggleQuote();
                return;
            case 4:
                MarkdownBar.showInsertDetailsDialog(bar);
                return;
            case 5:
                MarkdownBar.showInsertLinkDialog(bar);
                return;
            // Kind 6 and any unknown kind go here; with no close listener set the click does
            // nothing.
            default:
                if (bar.closeListener != null) {
                    bar.closeListener.onClick(view);
                }
        }
    }
}
