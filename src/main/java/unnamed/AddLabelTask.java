package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Applies one of the user's labels on a comment (PUT /api/web/comments/{id}/labels/{label}, with the
 * form field reason when one is given); on success a CommentLabelEvent tells the labels dialog and
 * the comment list.
 */
public final class AddLabelTask extends CronetFetchTask {
    public final String label;
    public final String commentId;
    public final String reason;

    public AddLabelTask(Context context, String label, String commentId) {
        // With no reason, the PUT goes out with an empty form.
        this(context, label, commentId, null);
    }

    public AddLabelTask(Context context, String label, String commentId, String reason) {
        // The ids go straight into the path: comment 4a with label exemplary gives
        // /api/web/comments/4a/labels/exemplary.
        super(context, Uri.parse("https://tildes.net/api/web/comments/" + commentId + "/labels/" + label));
        this.label = label;
        this.commentId = commentId;
        this.reason = reason;
    }

    @Override
    public boolean needsCsrfToken() {
        // Has the base request send the CSRF token with this PUT.
        return true;
    }

    @Override
    public RequestHeaders configureRequest(RequestHeaders request) {
        try {
            // The reason field is sent only when a reason was given.
            request.setMethodWithForm("PUT", reason == null ? new FormField[0] : new FormField[]{new FormField("reason", reason)});
        } catch (IOException e) {
            // IOException is rethrown unchecked because configureRequest can not declare it.
            throw new IllegalStateException(e);
        }
        return request;
    }

    @Override
    public Object parseResponse(ModelLoaderRegistry response) {
        // Only HTTP 200 counts as applied; any other status gives false.
        return response.info.getHttpStatusCode() == 200;
    }

    @Override
    public void onPostExecute(Object result) {
        // A failure posts nothing; the event's true marks the label as added.
        if (Boolean.TRUE.equals(result)) {
            EventBus.getDefault().post(new CommentLabelEvent(commentId, label, true));
        }
    }
}
