package unnamed;

import android.net.Uri;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.submit.SubmitFragment;

/** Reads the page a link points at for its title, which the submit screen puts in its title field. */
public final class TitleSuggestTask extends UrlRequestTask {
    public final SubmitFragment fragment;

    public TitleSuggestTask(SubmitFragment fragment, String url) {
        super(Uri.parse(url), fragment.requireContext(), 2);
        this.fragment = fragment;
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) {
        // A failed response gives null, which leaves the title field as it is.
        return response.isSuccessful() ? TildesHtml2Json.parsePageTitle(response.body) : null;
    }

    @Override
    public final void deliverResult(Object result) {
        // Marked complete first, even when no title is used.
        markComplete();
        String title = (String) result;
        // An empty title or missing views change nothing; otherwise the found title replaces
        // whatever the user typed.
        if (title != null && !title.isEmpty() && fragment.binding != null) {
            fragment.binding.titleInput.setText(title);
        }
    }
}
