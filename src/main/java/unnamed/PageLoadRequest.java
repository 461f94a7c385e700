package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.CommentsResponse;

import java.io.IOException;
import java.util.ArrayList;

/**
 * GET of a topic page: commentsHtml2JsonWithLimit turns it into a CommentsResponse (the topic's
 * opening post and its comments in tree order), published on result; the comment the URL's
 * "#comment-<id>" names is highlighted.
 */
public final class PageLoadRequest extends UrlRequestTask {
    public final boolean initialLoad;
    public final MutableLiveData<Object> result = new MutableLiveData<>();

    public PageLoadRequest(Uri topicUri, boolean initialLoad, Context context) {
        super(topicUri, context, 2);
        this.initialLoad = initialLoad;
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) throws IOException {
        CommentsResponse page = (CommentsResponse) JsonBytesParser.parseBytes(
                TildesHtml2Json.commentsHtml2JsonWithLimit(response.body, Long.MAX_VALUE), CommentsResponse.class);
        if (page.comments != null) {
            // Each comment gets its own copy of the allowed labels, as ContentLoader gives them.
            for (Comment comment : page.comments) {
                // With one shared list, a change to one comment's labels would show on every
                // comment.
                comment.allowedLabels = new ArrayList<>(page.allowedCommentLabels);
            }
        }
        // The comment a "#comment-<id>" link names is highlighted; the page jumps to it.
        String fragment = uri.getFragment();
        // Without a "comment-" fragment, no highlight flag is touched.
        if (fragment != null && fragment.startsWith("comment-") && page.comments != null) {
            for (Comment comment : page.comments) {
                // substring(8) drops the 8 characters of "comment-". For example, "#comment-a1b"
                // gives "a1b". Every other comment's flag is set to false.
                comment.highlighted = fragment.substring(8).equals(comment.commentId);
            }
        }
        return page;
    }

    @Override
    public final void deliverResult(Object input) {
        // Marked complete before the value is published, so observers that react to it see the
        // task as done.
        markComplete();
        result.setValue(input);
    }
}
