package unnamed;

import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The two fields of MarkdownBar's insert dialogs, read by DialogClickListener kinds 4 and 5: the link
 * dialog's text and URL, or the details dialog's content and summary.
 */
public final class LinkDialogViews {
    public final LinearLayout root;
    /**
     * In the details dialog this field holds the content, whatever its name says.
     */
    public final TextInputEditText textField;
    /**
     * In the details dialog this field holds the summary.
     */
    public final TextInputEditText urlField;

    public LinkDialogViews(LinearLayout root, TextInputEditText textField, TextInputEditText urlField) {
        this.root = root;
        this.textField = textField;
        this.urlField = urlField;
    }
}
