/*
 * Sends one of four actions for a target id to the site's web API and reports the outcome. The
 * action type picks the URL template in urlFor, with targetId substituted, and the Referer header
 * in addHeaders; no form fields are sent. parseResponse counts only HTTP 200 as success. When
 * marking a comment read, it posts a CommentReadEvent whether the request succeeds or fails. For
 * bookmark and ignore, onPostExecute shows a toast and posts an event on success; other actions
 * defer to the base class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.drarelia.android.tildes.R;

import org.chromium.net.UrlResponseInfo;
import org.greenrobot.eventbus.EventBus;

public final class TildesActionTask extends UrlRequestTask {
   public final int actionType;
   public final String targetId;

   public TildesActionTask(int actionType, Context context, String targetId) {
      // urlFor is static because instance fields cannot be used before the superclass constructor
      // has run.
      super(urlFor(actionType, targetId), context, 0);
      this.actionType = actionType;
      this.targetId = targetId;
   }

   private static Uri urlFor(int actionType, String targetId) {
      // 1 marks a comment read, 2 bookmarks a topic, 3 ignores a topic, and 0 or any other value
      // subscribes to the group named by targetId.
      switch (actionType) {
         case 1:
            return Uri.parse("https://tildes.net/api/web/comments/{commentId}/mark_read".replace("{commentId}", targetId));
         case 2:
            return Uri.parse("https://tildes.net/api/web/topics/{topicId}/bookmark".replace("{topicId}", targetId));
         case 3:
            return Uri.parse("https://tildes.net/api/web/topics/{topicId}/ignore".replace("{topicId}", targetId));
         default:
            return Uri.parse("https://tildes.net/api/web/group/{groupName}/subscribe".replace("{groupName}", targetId));
      }
   }

   @Override
   public final FormField[] buildParams() {
      int actionType = this.actionType;
      // Every action type gets an empty parameter array.
      return new FormField[0];
   }

   /**
    * Runs the base request logic directly, without going through the override below, and casts its
    * result to Boolean.
    */
   public Boolean executeSync(Void... paramArgs) {
      return (Boolean) super.doInBackground(paramArgs);
   }

   @Override
   public void onPostExecute(Object result) {
      int actionType = this.actionType;
      String targetId = this.targetId;
      switch (actionType) {
         case 0:
         default:
            super.onPostExecute(result);
            return;
         case 1:
            super.onPostExecute(result);
            return;
         case 2:
            Boolean success = (Boolean) result;
            markComplete();
            // Boolean.TRUE.equals also treats a null result as failure, so no toast or event
            // follows. A duration of 0 is Toast.LENGTH_SHORT.
            if (Boolean.TRUE.equals(success)) {
               Toast.makeText(getContext(), R.string.bookmarked_post, 0).show();
               EventBus.getDefault().post(new TopicBookmarkedEvent(targetId, true));
            }
            break;
         case 3:
            Boolean ignored = (Boolean) result;
            markComplete();
            if (Boolean.TRUE.equals(ignored)) {
               Toast.makeText(getContext(), R.string.ignored_post, 0).show();
               EventBus.getDefault().post(new TopicIgnoredEvent(targetId, true));
            }
      }
   }

   @Override
   public final void addHeaders(RequestHeaders requestHeaders) {
      // Subscribing uses the group page as the referrer and marking read uses the unread
      // notifications page; all other actions use the site root.
      switch (actionType) {
         case 0:
            requestHeaders.setHeader("Referer", TildesUrls.groupUrl(targetId));
            return;
         case 1:
            requestHeaders.setHeader("Referer", "https://tildes.net/notifications/unread");
            return;
         case 2:
            requestHeaders.setHeader("Referer", "https://tildes.net/");
            return;
         default:
            requestHeaders.setHeader("Referer", "https://tildes.net/");
      }
   }

   @Override
   public Object doInBackground(Object[] paramArgs) {
      switch (actionType) {
         case 0:
            return (Boolean) super.doInBackground(paramArgs);
         default:
            return super.doInBackground(paramArgs);
      }
   }

   @Override
   public final Object parseResponse(ModelLoaderRegistry response) {
      int actionType = this.actionType;
      switch (actionType) {
         case 0:
            // Only exactly 200 counts; any other status, including other 2xx codes, gives false.
            return ((UrlResponseInfo) response.info).getHttpStatusCode() == 200;
         case 1:
            if (((UrlResponseInfo) response.info).getHttpStatusCode() == 200) {
               EventBus.getDefault().post(new CommentReadEvent(targetId, true));
               return Boolean.TRUE;
            } else {
               EventBus.getDefault().post(new CommentReadEvent(targetId, false));
               return Boolean.FALSE;
            }
         case 2:
            return ((UrlResponseInfo) response.info).getHttpStatusCode() == 200;
         default:
            return ((UrlResponseInfo) response.info).getHttpStatusCode() == 200;
      }
   }
}
