/*
 * Plain holder giving MarkdownBar direct, final references to its buttons, filled once by the
 * constructor and never reassigned.
 */
package unnamed;

import android.widget.ImageButton;

/** MarkdownBar's seven formatting buttons, found in markdown_button_bar. */
public final class ToolbarButtons {
    public final ImageButton boldButton;
    public final ImageButton closeButton;
    public final ImageButton detailsButton;
    public final ImageButton insertLinkButton;
    public final ImageButton italicButton;
    public final ImageButton quoteButton;
    public final ImageButton strikethroughButton;

    /**
     * Every parameter has the same type, ImageButton, so passing them out of order compiles but
     * silently swaps buttons; callers must keep the alphabetical order the fields use.
     */
    public ToolbarButtons(ImageButton boldButton, ImageButton closeButton, ImageButton detailsButton,
            ImageButton insertLinkButton, ImageButton italicButton, ImageButton quoteButton,
            ImageButton strikethroughButton) {
        this.boldButton = boldButton;
        this.closeButton = closeButton;
        this.detailsButton = detailsButton;
        this.insertLinkButton = insertLinkButton;
        this.italicButton = italicButton;
        this.quoteButton = quoteButton;
        this.strikethroughButton = strikethroughButton;
    }
}
