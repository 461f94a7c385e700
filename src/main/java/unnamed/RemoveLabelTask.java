/*
 * Sends a DELETE for one label on one comment. The URL is built from both ids, configureRequest
 * switches the method, parseResponse turns the status into a Boolean, and onPostExecute posts the
 * label event only when that Boolean is true.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import org.greenrobot.eventbus.EventBus;

/**
 * Removes one of the user's labels on a comment (DELETE /api/web/comments/{id}/labels/{label}); on success
 * a CommentLabelEvent tells the labels dialog and the comment list.
 */
public final class RemoveLabelTask extends CronetFetchTask {
    public final String label;
    public final String commentId;

    public RemoveLabelTask(Context context, String label, String commentId) {
        super(context, Uri.parse("https://tildes.net/api/web/comments/" + commentId + "/labels/" + label));
        this.label = label;
        this.commentId = commentId;
    }

    @Override
    public boolean needsCsrfToken() {
        return true;
    }

    @Override
    public RequestHeaders configureRequest(RequestHeaders request) {
        request.builder.setHttpMethod("DELETE");
        return request;
    }

    @Override
    public Object parseResponse(ModelLoaderRegistry response) {
        // Only exactly 200 counts; any other status, other 2xx codes included, gives false and no
        // event.
        return response.info.getHttpStatusCode() == 200;
    }

    @Override
    public void onPostExecute(Object result) {
        // Boolean.TRUE.equals is also false for a null result, so a request with no parsed result
        // posts nothing.
        if (Boolean.TRUE.equals(result)) {
            EventBus.getDefault().post(new CommentLabelEvent(commentId, label, false));
        }
    }
}
