package unnamed;

import android.content.Context;
import android.net.Uri;

import org.chromium.net.UrlResponseInfo;
import org.greenrobot.eventbus.EventBus;

/**
 * Deletes the user's topic with DELETE on its API URL; true when the site answers 200, and then a
 * TopicDeletedEvent tells the comment page.
 */
public final class TopicDeleteTask extends UrlRequestTask {
    public final String topicId;

    public TopicDeleteTask(Context context, String topicId) {
        // topicId goes into the path as is, without encoding.
        super(Uri.parse("https://tildes.net/api/web/topics/{topicId}".replace("{topicId}", topicId)), context, 1);
        this.topicId = topicId;
    }

    @Override
    public final void addHeaders(RequestHeaders requestHeaders) {
        // Sent with every delete, whatever page the user came from.
        requestHeaders.setHeader("Referer", "https://tildes.net/");
    }

    @Override
    public final Object parseResponse(ModelLoaderRegistry response) {
        // Only 200 counts as deleted; any other status, 204 included, gives false.
        return ((UrlResponseInfo) response.info).getHttpStatusCode() == 200;
    }

    @Override
    public final void deliverResult(Object result) {
        // Complete before the event goes out, and also on failure, which posts nothing.
        markComplete();
        if (Boolean.TRUE.equals(result)) {
            EventBus.getDefault().post(new TopicDeletedEvent(topicId));
        }
    }
}
