/*
 * Fetches a group's new-topic page, converts its HTML to JSON and parses that as a
 * SubmitStartResponse. deliverResult then replaces the submit screen's suggested tags with the
 * parsed ones. An empty or unusable result leaves the suggestions as they were.
 */
package unnamed;

import android.net.Uri;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.SubmitStartResponse;
import com.drarelia.android.tildes.submit.SubmitFragment;

import java.io.IOException;

/**
 * Reads the group's new-topic page for the tags most used in it: the submit screen offers them as
 * suggestions for its tag input.
 */
public final class GroupLookupTask extends UrlRequestTask {
    public final SubmitFragment fragment;

    public GroupLookupTask(SubmitFragment fragment, String groupName) {
        super(Uri.parse("https://tildes.net/~{groupName}/new_topic".replace("{groupName}", groupName)), fragment.requireContext(), 2);
        this.fragment = fragment;
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) throws IOException {
        // A failed response yields null, which deliverResult treats the same as a page without
        // tags.
        if (!response.isSuccessful()) {
            return null;
        }
        return JsonBytesParser.parseBytes(TildesHtml2Json.submitStartHtml2Json(response.body), SubmitStartResponse.class);
    }

    @Override
    public final void deliverResult(Object result) {
        // Called before any early return, so it runs for every result, null included.
        markComplete();
        SubmitStartResponse response = (SubmitStartResponse) result;
        // Skips the update when nothing was parsed, when the page listed no tags, or when the
        // fragment is no longer attached to its activity.
        if (response == null || response.tags == null || !fragment.isAdded()) {
            return;
        }
        // Clearing and then adding replaces the list's contents in place. notifyDataSetChanged
        // then makes the tag adapter redraw every row from it.
        fragment.suggestedTags.clear();
        fragment.suggestedTags.addAll(response.tags);
        fragment.tagAdapter.notifyDataSetChanged();
    }
}
