/*
 * Holds the typed views of the new-topic submit screen. All are set once in the constructor and
 * are final, so code reads each view without a cast.
 */
package unnamed;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.drarelia.android.tildes.layout.ActionTextInputEditText;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of submit_fragment, the new-topic screen. */
public final class BindingHolder {
    public final FrameLayout root;
    public final TextInputEditText bodyInput;
    public final TextInputLayout bodyInputContainer;
    /**
     * A nested binding for the body's preview, not a single view.
     */
    public final CommentBodyBinding bodyPreviewCommentBody;
    public final FrameLayout bodyPreviewContainer;
    public final ImageButton clearSingleTag;
    public final NestedScrollView contentScrollView;
    public final TextInputEditText groupInput;
    public final ImageButton markdownFormattingButton;
    public final FrameLayout progressOverlay;
    public final AutoCompleteTextView singleTagInput;
    public final Button suggestTitle;
    public final TabLayout tabLayout;
    public final ChipGroup tagsChipGroup;
    public final ActionTextInputEditText titleInput;
    public final TextInputEditText urlInput;
    public final TextView username;

    /**
     * Assigns the seventeen parameters to the same-named fields. Several share a type: three
     * FrameLayouts, three TextInputEditTexts and two ImageButtons. Swapping two of these in the
     * call still compiles, so the argument order must follow the parameter list exactly.
     */
    public BindingHolder(FrameLayout root, TextInputEditText bodyInput, TextInputLayout bodyInputContainer,
            CommentBodyBinding bodyPreviewCommentBody, FrameLayout bodyPreviewContainer, ImageButton clearSingleTag,
            NestedScrollView contentScrollView, TextInputEditText groupInput, ImageButton markdownFormattingButton,
            FrameLayout progressOverlay, AutoCompleteTextView singleTagInput, Button suggestTitle, TabLayout tabLayout,
            ChipGroup tagsChipGroup, ActionTextInputEditText titleInput, TextInputEditText urlInput, TextView username) {
        this.root = root;
        this.bodyInput = bodyInput;
        this.bodyInputContainer = bodyInputContainer;
        this.bodyPreviewCommentBody = bodyPreviewCommentBody;
        this.bodyPreviewContainer = bodyPreviewContainer;
        this.clearSingleTag = clearSingleTag;
        this.contentScrollView = contentScrollView;
        this.groupInput = groupInput;
        this.markdownFormattingButton = markdownFormattingButton;
        this.progressOverlay = progressOverlay;
        this.singleTagInput = singleTagInput;
        this.suggestTitle = suggestTitle;
        this.tabLayout = tabLayout;
        this.tagsChipGroup = tagsChipGroup;
        this.titleInput = titleInput;
        this.urlInput = urlInput;
        this.username = username;
    }
}
