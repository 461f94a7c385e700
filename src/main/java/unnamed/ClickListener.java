package unnamed;

import android.view.View;

import com.drarelia.android.tildes.submit.SubmitFragment;

/**
 * Buttons of the submit screen: 0 suggest a title from the link's page, 1 the group field (opens
 * the group picker), 2 clear the tag input, 3 the markdown button (shows or turns off the bar).
 */
public final class ClickListener implements View.OnClickListener {
    public final SubmitFragment fragment;
    public final int kind;

    public ClickListener(SubmitFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // validateUrl runs first so that getError below reflects the current text. An
                // empty or invalid link starts no title fetch.
                fragment.validateUrl();
                String url = fragment.binding.urlInput.getText().toString();
                if (!url.isEmpty() && fragment.binding.urlInput.getError() == null) {
                    new TitleSuggestTask(fragment, url).executeOnExecutor(AppExecutors.background);
                }
                return;
            case 1:
                fragment.showGroupPicker();
                return;
            case 2:
                fragment.binding.singleTagInput.setText("");
                return;
            // Kind 3 and any other kind land here. A visible autocomplete popup counts as the bar
            // being on.
            default:
                if (fragment.autoCompletePopup.getVisibility() == View.VISIBLE) {
                    fragment.disableMarkdownEditor();
                } else {
                    fragment.showMarkdownBar();
                }
        }
    }
}
