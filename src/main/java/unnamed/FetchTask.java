package unnamed;

import android.content.Context;
import android.net.Uri;

import com.drarelia.android.tildes.TildesHtml2Json;

/**
 * Fetches the markdown source of a comment (kind 0) or a topic (kind 1); the result is the source
 * text, or null. While it runs, its key ("comment_view_markdown_" / "topic_view_markdown_" + id)
 * stands in PendingRequests; the subclasses remove it when the result arrives.
 */
public abstract class FetchTask extends UrlRequestTask {
    public final int kind;
    public final String targetId;

    public FetchTask(int kind, Context context, String targetId) {
        // Any kind other than 0 is sent to the topics endpoint. The id is put into the path as it
        // is, with no escaping.
        super(Uri.parse((kind == 0 ? "https://tildes.net/api/web/comments/{id}" : "https://tildes.net/api/web/topics/{id}")
                .replace("{id}", targetId)), context, 2);
        this.kind = kind;
        this.targetId = targetId;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The key is registered only when the task starts, so a task that never runs leaves no
        // entry.
        PendingRequests.pendingRequests.put((kind == 0 ? "comment_view_markdown_" : "topic_view_markdown_") + targetId, this);
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) {
        // A failed response gives null, the same result as having no source.
        if (!response.isSuccessful()) {
            return null;
        }
        return TildesHtml2Json.commentMarkdownSourceToString(response.body);
    }
}
