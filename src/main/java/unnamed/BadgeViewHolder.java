/*
 * Holds the views of one of two screens as untyped references. Which fields are filled depends on
 * the constructor used, and callers cast each field to its view type, as BadgeLayoutListener does
 * with draftsButton and draftsButtonFrame.
 */
package unnamed;

/**
 * Views of one screen's layout, held as plain objects that callers cast: the reply bottom sheet
 * (comment_reply_bottom_sheet_dialog, 15 views) or the donation screen (16 views).
 */
public final class BadgeViewHolder {
    /**
     * Set by both constructors and the only final field.
     */
    public final Object root;
    // reply bottom sheet
    public Object body, bodyPreviewCommentBody, bodyPreviewContainer, cancelButton, contentScrollView,
            draftsButton, draftsButtonFrame, markdownFormattingButton, postComment, postProgress,
            saveDraftButton, saveEdit, tabLayout, tabsAndCancel;
    // donation screen
    public Object blueTilde, greenTilde, redTilde, appBar, donateToTildesCard, oneTime1Card, oneTime5Card,
            scrollView, monthly1Card, monthly1Text, yearly1Card, yearly1Text, monthly5Card, monthly5Text,
            successOverlay;

    /**
     * Reply sheet form: sets root and the fourteen sheet fields, leaving every donation field
     * null. It differs from the other constructor only in arity (15 Object parameters against 16),
     * so a swapped argument order still compiles and only shows up when a caller casts the field.
     */
    public BadgeViewHolder(Object root, Object body, Object bodyPreviewCommentBody, Object bodyPreviewContainer,
            Object cancelButton, Object contentScrollView, Object draftsButton, Object draftsButtonFrame,
            Object markdownFormattingButton, Object postComment, Object postProgress, Object saveDraftButton,
            Object saveEdit, Object tabLayout, Object tabsAndCancel) {
        this.root = root;
        this.body = body;
        this.bodyPreviewCommentBody = bodyPreviewCommentBody;
        this.bodyPreviewContainer = bodyPreviewContainer;
        this.cancelButton = cancelButton;
        this.contentScrollView = contentScrollView;
        this.draftsButton = draftsButton;
        this.draftsButtonFrame = draftsButtonFrame;
        this.markdownFormattingButton = markdownFormattingButton;
        this.postComment = postComment;
        this.postProgress = postProgress;
        this.saveDraftButton = saveDraftButton;
        this.saveEdit = saveEdit;
        this.tabLayout = tabLayout;
        this.tabsAndCancel = tabsAndCancel;
    }

    /**
     * Donation form: sets root and the fifteen donation fields, leaving every reply-sheet field
     * null. Code that reads draftsButton or draftsButtonFrame, as BadgeLayoutListener does, must
     * be given a holder built by the reply-sheet constructor.
     */
    public BadgeViewHolder(Object root, Object blueTilde, Object greenTilde, Object redTilde, Object appBar,
            Object donateToTildesCard, Object oneTime1Card, Object oneTime5Card, Object scrollView,
            Object monthly1Card, Object monthly1Text, Object yearly1Card, Object yearly1Text, Object monthly5Card,
            Object monthly5Text, Object successOverlay) {
        this.root = root;
        this.blueTilde = blueTilde;
        this.greenTilde = greenTilde;
        this.redTilde = redTilde;
        this.appBar = appBar;
        this.donateToTildesCard = donateToTildesCard;
        this.oneTime1Card = oneTime1Card;
        this.oneTime5Card = oneTime5Card;
        this.scrollView = scrollView;
        this.monthly1Card = monthly1Card;
        this.monthly1Text = monthly1Text;
        this.yearly1Card = yearly1Card;
        this.yearly1Text = yearly1Text;
        this.monthly5Card = monthly5Card;
        this.monthly5Text = monthly5Text;
        this.successOverlay = successOverlay;
    }
}
