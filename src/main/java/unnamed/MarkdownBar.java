/*
 * A toolbar of markdown buttons that edits whichever EditText was set as its target. The
 * constructor inflates the bar and gives each button a MarkdownButtonClickListener with its own
 * kind number. Every edit reads the target's selection through the min/max helpers, so a backwards
 * selection acts like a forward one. insertText is the primitive that wrapSelection and
 * toggleQuote build on. The two static dialog methods prefill their fields from the selection,
 * then hand the views to a DialogClickListener. While no target is set, the selection-based
 * methods return without changing anything.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.drarelia.android.tildes.R;

import java.util.Locale;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

public final class MarkdownBar extends ToolbarBase {

    /**
     * Holds the seven buttons found in the inflated layout; it is assigned once, in the
     * constructor.
     */
    public final ToolbarButtons buttons;
    /**
     * The editor that every editing method works on; while it is null, the edits do nothing and
     * the selected text is null.
     */
    public EditText targetEditText;
    public View.OnClickListener closeListener;
    public boolean insideBottomSheetDialog;

    public MarkdownBar(Context context) {
        super(context);
        final var inflater = LayoutInflater.from(getContext());
        final var root = inflater.inflate(R.layout.markdown_button_bar, this, false);
        addView(root);
        // id always holds the resource id of the lookup about to be tried, so when a lookup
        // returns null the error below names exactly that missing view.
        int id = R.id.bold_button;
        final var boldButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.bold_button);
        if (boldButton != null) {
            id = R.id.close_button;
            final var closeButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.close_button);
            if (closeButton != null) {
                id = R.id.details_button;
                final var detailsButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.details_button);
                if (detailsButton != null) {
                    id = R.id.insert_link_button;
                    final var insertLinkButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.insert_link_button);
                    if (insertLinkButton != null) {
                        id = R.id.italic_button;
                        final var italicButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.italic_button);
                        if (italicButton != null) {
                            final var layout = (LinearLayout) root;
                            id = R.id.quote_button;
                            final var quoteButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.quote_button);
                            if (quoteButton != null) {
                                id = R.id.strikethrough_button;
                                final var strikethroughButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.strikethrough_button);
                                if (strikethroughButton != null) {
                                    this.buttons = new ToolbarButtons(boldButton, closeButton, detailsButton,
                                            insertLinkButton, italicButton, quoteButton, strikethroughButton);
                                    setBackgroundColor(getContext().getColor(R.color.colorSurfaceContainer));
                                    if (Build.VERSION.SDK_INT >= 30) {
                                        // The insets listener and the insets animation callback
                                        // are registered only on API 30 and above; the listener is
                                        // built with kind 11 and this bar.
                                        final var insetsListener = new InsetsListener(11, this);
                                        ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener);
                                        ViewCompat.setWindowInsetsAnimationCallback(this, new WindowInsetsHandler(this));
                                    }
                                    ((ImageButton) buttons.boldButton).setOnClickListener(new MarkdownButtonClickListener(this, 0));
                                    ((ImageButton) buttons.italicButton).setOnClickListener(new MarkdownButtonClickListener(this, 1));
                                    ((ImageButton) buttons.strikethroughButton).setOnClickListener(new MarkdownButtonClickListener(this, 2));
                                    ((ImageButton) buttons.quoteButton).setOnClickListener(new MarkdownButtonClickListener(this, 3));
                                    ((ImageButton) buttons.detailsButton).setOnClickListener(new MarkdownButtonClickListener(this, 4));
                                    ((ImageButton) buttons.insertLinkButton).setOnClickListener(new MarkdownButtonClickListener(this, 5));
                                    ((ImageButton) buttons.closeButton).setOnClickListener(new MarkdownButtonClickListener(this, 6));
                                    for (var button : new View[]{(ImageButton) buttons.boldButton, (ImageButton) buttons.italicButton,
                                            (ImageButton) buttons.strikethroughButton, (ImageButton) buttons.quoteButton,
                                            (ImageButton) buttons.detailsButton, (ImageButton) buttons.insertLinkButton,
                                            (ImageButton) buttons.closeButton}) {
                                        // The tooltip text is taken from each button's content
                                        // description, so the hint matches the description set in
                                        // the layout.
                                        TooltipCompat.setTooltipText(button, button.getContentDescription());
                                    }
                                    // Success leaves here, so reaching the code below means one of
                                    // the required buttons was missing.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The missing view is reported by resource name, and the throw that follows ends
        // construction, so no bar exists with buttons unset.
        ErrorLog.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        throw null;
    }

    /**
     * Opens a dialog for text and URL, prefilled from the current selection; OK inserts through
     * DialogClickListener kind 4.
     */
    public static void showInsertLinkDialog(MarkdownBar bar) {
        final var context = bar.getContext();
        final var layoutInflater = LayoutInflater.from(context);
        final var content = layoutInflater.inflate(R.layout.insert_link_dialog, null, false);
        // As in the constructor, dummyId tracks the lookup in progress so the failure message
        // names the missing field.
        int dummyId = R.id.text_input;
        final var textInput = (TextInputEditText) ViewBindings.findChildViewById(content, R.id.text_input);
        if (textInput != null) {
            dummyId = R.id.url_input;
            final var urlInput = (TextInputEditText) ViewBindings.findChildViewById(content, R.id.url_input);
            if (urlInput != null) {
                final var contentLayout = (LinearLayout) content;
                final var boom = new LinkDialogViews(contentLayout, textInput, urlInput);
                // This is null when there is no target or no selection, and an empty sequence when
                // only a cursor is placed.
                CharSequence currentText = bar.getCurrentSelectedText();
                boolean currentTextIsUrl = false;
                if (!TextUtils.isEmpty(currentText)) {
                    final var currentTextLower = currentText.toString().toLowerCase(Locale.ENGLISH);
                    currentTextIsUrl = currentTextLower.startsWith("http") || currentTextLower.startsWith("https");
                }
                if (!TextUtils.isEmpty(currentText)) {
                    // A URL-like selection fills the URL field and focus moves to the link text.
                    // Any other selection becomes the link text and focus moves to the URL field,
                    // leaving the user to type the part still missing.
                    if (currentTextIsUrl) {
                        urlInput.setText(currentText);
                        textInput.requestFocus();
                    } else {
                        textInput.setText(currentText);
                        urlInput.requestFocus();
                    }
                }
                final var builder = new AlertBuilder(context);
                builder.setTitle(R.string.insert_link_dialog_title);
                ((DialogParams) builder.params).view = contentLayout;
                // OK gets kind 4 together with the bar and the wrapped inputs; Cancel has no
                // listener and only closes the dialog.
                builder.setPositiveButton(R.string.ok, new DialogClickListener(4, bar, boom));
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                return;
            }
        }
        // This line is reached only when a field is missing, so nothing here builds or shows a
        // dialog.
        ErrorLog.fail("Missing required view with ID: ".concat(content.getResources().getResourceName(dummyId)));
    }

    /**
     * Opens a dialog for details content and summary, with the selection copied into the content
     * field; OK uses DialogClickListener kind 5.
     */
    public static void showInsertDetailsDialog(MarkdownBar bar) {
        final var context = bar.getContext();
        final var content = LayoutInflater.from(context).inflate(R.layout.insert_details_dialog, null, false);
        int dummyId = R.id.content_input;
        final var contentInput = (TextInputEditText) ViewBindings.findChildViewById(content, R.id.content_input);
        if (contentInput != null) {
            dummyId = R.id.summary_input;
            final var summaryInput = (TextInputEditText) ViewBindings.findChildViewById(content, R.id.summary_input);
            if (summaryInput != null) {
                final var contentLayout = (LinearLayout) content;
                // The content field takes the place the link dialog uses for its text field, and
                // the summary field takes the URL field's place.
                final var boom = new LinkDialogViews(contentLayout, contentInput, summaryInput);
                CharSequence currentText = bar.getCurrentSelectedText();
                if (!TextUtils.isEmpty(currentText)) {
                    // Only the content field is prefilled from the selection; the summary field is
                    // left as inflated.
                    contentInput.setText(currentText);
                }
                final var builder = new AlertBuilder(context);
                builder.setTitle(R.string.insert_details_dialog_title);
                ((DialogParams) builder.params).view = contentLayout;
                builder.setPositiveButton(R.string.ok, new DialogClickListener(5, bar, boom));
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                return;
            }
        }
        ErrorLog.fail("Missing required view with ID: ".concat(content.getResources().getResourceName(dummyId)));
    }

    /**
     * Returns the selected range of the target, ordered by the helpers below. For a bare cursor
     * both ends are equal and the result is an empty sequence.
     */
    private CharSequence getCurrentSelectedText() {
        if (targetEditText == null) {
            return null;
        }

        final var selectionStart = getSelectionActualStart();
        final var selectionEnd = getSelectionActualEnd();
        return selectionStart >= 0 && selectionEnd >= 0 ?
                targetEditText.getText().subSequence(selectionStart, selectionEnd) :
                null;
    }

    /**
     * TextView may report start greater than end after a backwards selection, so this takes the
     * larger end; for start 8 and end 3 it returns 8. It returns -1 when there is no target or
     * either end is negative.
     */
    private int getSelectionActualEnd() {
        final TextView textView = targetEditText;
        if (textView != null) {
            final var selectionStart = textView.getSelectionStart();
            final var selectionEnd = textView.getSelectionEnd();
            if (selectionStart >= 0 && selectionEnd >= 0) {
                return Math.max(selectionStart, selectionEnd);
            }
        }
        return -1;
    }

    /**
     * The counterpart of getSelectionActualEnd: for start 8 and end 3 it returns 3, and it returns
     * -1 under the same no-selection conditions.
     */
    private int getSelectionActualStart() {
        final TextView textView = targetEditText;
        if (textView != null) {
            final var selectionStart = textView.getSelectionStart();
            final var selectionEnd = textView.getSelectionEnd();
            if (selectionStart >= 0 && selectionEnd >= 0) {
                return Math.min(selectionStart, selectionEnd);
            }
        }
        return -1;
    }

    /**
     * Quotes the selection by putting "> " before it and after each newline inside it. When the
     * selection starts mid-line, nothing is inserted at first. The unchanged length then triggers
     * widening to whole lines and a recursive call.
     */
    public final void toggleQuote() {
        if (targetEditText == null) {
            return;
        }

        final var selectionStart = getSelectionActualStart();
        final var selectionEnd = getSelectionActualEnd();
        if (selectionStart == -1 || selectionEnd == -1) {
            return;
        }

        // skipPrefix becomes true when the selection starts inside a line. That means the
        // character before it is not a newline or '>', and the two characters before it are not ">
        // ". At offset 0 it stays false.
        var skipPrefix = false;
        if (selectionStart != 0) {
            final var char0 = targetEditText.getText().charAt(selectionStart - 1);
            if (char0 != '\n' && char0 != '>' && (selectionStart < 2 ||
                    !"> ".contentEquals(targetEditText.getText().subSequence(selectionStart - 2, selectionStart)))) {
                skipPrefix = true;
            }
        }
        var text = getCurrentSelectedText();
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        // The length before the edit shows whether anything was inserted. It stays the same only
        // when no prefix was added and the selection held no newline.
        final var old = targetEditText.getText().length();
        insertText(skipPrefix ? "" : "> ", text.toString().replace("\n", "\n> "), "");
        // Example: in "abc def" with "def" selected (4..7), the space before it sets skipPrefix
        // and nothing changes. The selection widens to 0..7, and the recursive call turns the line
        // into "> abc def". The selection is then restored as 6..9, over "def".
        if (targetEditText.getText().length() == old) {
            // Create full line selection
            var lineStart = getSelectionActualStart();
            var lineEnd = getSelectionActualEnd();
            // Walks back to just after the previous newline, or to offset 0.
            while (lineStart > 0 && targetEditText.getText().charAt(lineStart - 1) != '\n') {
                lineStart--;
            }
            // Walks forward to the next newline or the end of the text, so the range covers the
            // whole line.
            while (lineEnd < targetEditText.getText().length() && targetEditText.getText().charAt(lineEnd) != '\n') {
                lineEnd++;
            }
            targetEditText.setSelection(lineStart, lineEnd);
            // The widened range starts at 0 or right after a newline, so skipPrefix is false in
            // this call. "> " is added, the length changes, and the recursion stops.
            toggleQuote();
            // The widened line holds no newline, so exactly two characters were inserted before
            // the original selection; shifting by 2 keeps it on the same text.
            targetEditText.setSelection(selectionStart + 2, selectionEnd + 2);
        }
    }

    /**
     * Puts prefix before the selection and suffix after it, replaces the selection with text, then
     * selects only the new text. Example: in "hello world" with 6..11 selected and "**" on both
     * sides, the suffix goes in at 11 and the prefix at 6. "world" then replaces 8..13, and 8..13
     * ends up selected.
     */
    public final void insertText(String prefix, String text, String suffix) {
        if (targetEditText == null) {
            return;
        }
        // A null text becomes empty, so the length used for the final selection is defined.
        text = TextUtils.isEmpty(text) ? "" : text;

        int selectionStart = getSelectionActualStart();
        int selectionEnd = getSelectionActualEnd();

        // No selection: move the cursor to the end and insert there
        if (selectionStart < 0 || selectionEnd < 0) {
            targetEditText.setSelection(targetEditText.length());
            // Once the cursor is placed, both selection ends are valid, so this call takes the
            // normal path and recurses no further.
            insertText(prefix, text, suffix);
            return;
        }

        // The suffix goes in first, at the end offset, so the start offset used for the prefix is
        // still correct afterwards.
        if (!TextUtils.isEmpty(suffix)) {
            targetEditText.getText().insert(selectionEnd, suffix);
        }
        int prefixLength = TextUtils.isEmpty(prefix) ? 0 : prefix.length();
        if (prefixLength > 0) {
            targetEditText.getText().insert(selectionStart, prefix);
        }
        // The prefix shifted the original range right by prefixLength, hence the adjusted offsets.
        // A bare cursor gets an insert and a range gets a replace.
        if (selectionStart == selectionEnd) {
            targetEditText.getText().insert(selectionStart + prefixLength, text);
        } else {
            targetEditText.getText().replace(selectionStart + prefixLength, selectionEnd + prefixLength, text);
        }
        targetEditText.setSelection(selectionStart + prefixLength, selectionStart + prefixLength + text.length());
    }

    /**
     * Surrounds the selection with the same marker on both sides by handing the selected text back
     * to insertText. With a bare cursor at 5 and "*", both markers go in at 5 and the cursor ends
     * at 6, between them.
     */
    public final void wrapSelection(String wrapper) {
        if (targetEditText == null) {
            return;
        }

        final var selectionStart = getSelectionActualStart();
        final var selectionEnd = getSelectionActualEnd();
        final String text;
        if (selectionStart >= 0 && selectionEnd >= 0) {
            text = targetEditText.getText().subSequence(selectionStart, selectionEnd).toString();
        } else {
            text = "";
        }
        insertText(wrapper, text, wrapper);
    }

    public void setCloseButtonVisibility(int v) {
        // Any value other than VISIBLE, INVISIBLE or GONE is ignored, and the close button keeps
        // its current visibility.
        if (v != View.VISIBLE && v != View.INVISIBLE && v != View.GONE) {
            return;
        }
        ((ImageButton) buttons.closeButton).setVisibility(v);
    }

    public void setOnClickCloseListener(View.OnClickListener l) {
        closeListener = l;
    }

    /** Set when the bar sits in a bottom sheet dialog, whose window already resizes for the keyboard. */
    public void setInsideBottomSheetDialog(boolean inside) {
        insideBottomSheetDialog = inside;
    }

    /**
     * Only this reference is kept, and each edit reads the selection from it again at the time of
     * the edit.
     */
    public void setTargetEditText(EditText editText) {
        targetEditText = editText;
    }
}
