/*
 * Sends a request to delete a comment through the site's web API. On a successful response it
 * posts CommentDeletedEvent on the default EventBus; on failure it posts nothing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import org.greenrobot.eventbus.EventBus;

/** Deletes the user's comment (kind 0); on success posts CommentDeletedEvent so the comment page drops it. */
public final class CommentDeleteTask extends UrlRequestTask {
    public final int kind;
    public final String commentId;

    public CommentDeleteTask(int kind, Context context, String commentId) {
        // The comment id is put into the path as given, without encoding.
        super(Uri.parse("https://tildes.net/api/web/comments/{commentId}".replace("{commentId}", commentId)), context, 1);
        this.kind = kind;
        this.commentId = commentId;
    }

    @Override
    public final void addHeaders(RequestHeaders requestHeaders) {
        requestHeaders.setHeader("Referer", "https://tildes.net/");
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) {
        // The result is only the response's success flag; the body is not read.
        return response.isSuccessful();
    }

    @Override
    public final void deliverResult(Object result) {
        markComplete();
        // Boolean.TRUE.equals makes a null or false result post nothing.
        if (Boolean.TRUE.equals(result)) {
            EventBus.getDefault().post(new CommentDeletedEvent(commentId));
        }
    }
}
