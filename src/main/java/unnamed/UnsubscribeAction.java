package unnamed;

import android.content.Context;
import android.net.Uri;

import org.chromium.net.UrlResponseInfo;
import org.greenrobot.eventbus.EventBus;

/**
 * Undoes what TildesActionTask of the same kind did, with DELETE on the same URL: kind 0 leaves a
 * group, 1 removes a bookmark, 2 stops ignoring a topic. True when the site answers 200; then 1 and 2
 * post the topic's bookmark or ignore event with false.
 */
public final class UnsubscribeAction extends UrlRequestTask {
   public final int actionType;
   public final String targetId;

   public UnsubscribeAction(int actionType, Context context, String targetId) {
      // Method code 1 is DELETE in UrlRequestTask.METHODS.
      super(urlFor(actionType, targetId), context, 1);
      this.actionType = actionType;
      this.targetId = targetId;
   }

   /**
    * Any kind other than 1 or 2 maps to the group subscribe URL, as kind 0 does.
    */
   private static Uri urlFor(int actionType, String targetId) {
      switch (actionType) {
         case 1:
            // targetId is inserted as-is, so it must be a bare id with no "/" or "?".
            return Uri.parse("https://tildes.net/api/web/topics/{topicId}/bookmark".replace("{topicId}", targetId));
         case 2:
            return Uri.parse("https://tildes.net/api/web/topics/{topicId}/ignore".replace("{topicId}", targetId));
         default:
            return Uri.parse("https://tildes.net/api/web/group/{groupName}/subscribe".replace("{groupName}", targetId));
      }
   }

   public Boolean executeSync(Void... paramArgs) {
      return (Boolean) super.doInBackground(paramArgs);
   }

   /** An undone bookmark or ignore reaches the screens as TildesActionTask's events do, with false. */
   @Override
   public void onPostExecute(Object result) {
      // Kind 0 keeps the base delivery and posts no event here.
      if (actionType == 0) {
         super.onPostExecute(result);
         return;
      }
      // Marked complete whatever the result. Only a true result posts the event.
      markComplete();
      if (Boolean.TRUE.equals(result)) {
         EventBus.getDefault().post(actionType == 1 ? new TopicBookmarkedEvent(targetId, false) : new TopicIgnoredEvent(targetId, false));
      }
   }

   @Override
   public final void addHeaders(RequestHeaders requestHeaders) {
      // Group calls send the group's page as the referer; topic calls send the front page.
      requestHeaders.setHeader("Referer", actionType == 0 ? TildesUrls.groupUrl(targetId) : "https://tildes.net/");
   }

   @Override
   public final Object parseResponse(ModelLoaderRegistry response) {
      // Only 200 counts. Any other status, even another 2xx, gives false.
      return ((UrlResponseInfo) response.info).getHttpStatusCode() == 200;
   }
}
